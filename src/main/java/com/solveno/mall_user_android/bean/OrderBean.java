package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * The checked order before it is created. mskuIds and each item's msku_identifier are kept
 * as the raw text of the response.
 */
public class OrderBean {

    private List<ItemBean> item;
    private String mskuIds;

    public List<ItemBean> getItem() {
        return item;
    }


    public void setMskuIds(String mskuIds) {
        this.mskuIds = mskuIds;
    }

    public static class ItemBean {
        private String msku_identifier;


        public void setMsku_identifier(String msku_identifier) {
            this.msku_identifier = msku_identifier;
        }
    }
}
