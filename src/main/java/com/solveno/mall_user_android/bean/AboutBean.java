/*
 * Holds four string values of one page behind getters only; with no setters, code outside the
 * class can fill them only by reflection, and each stays null until then.
 */
package com.solveno.mall_user_android.bean;

public class AboutBean {

    private String page_title;
    private String page_content;
    private String page_code;
    private String id;

    public String getId() {
        return id;
    }

    public String getPage_code() {
        return page_code;
    }

    public String getPage_content() {
        return page_content;
    }

    public String getPage_title() {
        return page_title;
    }
}
