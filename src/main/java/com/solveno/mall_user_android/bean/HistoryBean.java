/*
 * Holds an entry's id and keyword text, both read-only with no setters.
 */
package com.solveno.mall_user_android.bean;

public class HistoryBean {

    private String _id;
    private String kw;

    public String get_id() {
        return _id;
    }


    public String getKw() {
        return kw;
    }

}
