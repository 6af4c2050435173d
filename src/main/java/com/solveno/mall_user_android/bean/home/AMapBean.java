/*
 * Holds one text identifier, amapip_id, with a plain getter and setter.
 */
package com.solveno.mall_user_android.bean.home;

public class AMapBean {


    public String getAmapip_id() {
        return amapip_id;
    }

    public void setAmapip_id(String amapip_id) {
        this.amapip_id = amapip_id;
    }
    private String amapip_id;
}
