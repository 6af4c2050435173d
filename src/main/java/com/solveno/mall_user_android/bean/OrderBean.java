/*
 * Holds the priced preview of an order: its items, the coupons that may apply, and the money
 * totals. These are strings, except each item's int count. Two setters, one for mskuIds and one
 * for each item's msku_identifier, let the caller store the raw identifier text in the bean.
 * Neither value has a getter in this class.
 */
package com.solveno.mall_user_android.bean;

import com.solveno.mall_user_android.bean.order.CouponsBean;

import java.util.List;

/**
 * The checked order before it is created. mskuIds and each item's msku_identifier are kept
 * as the raw text of the response.
 */
public class OrderBean {

    private List<ItemBean> item;
    private String mskuIds;
    private List<CouponsBean> coupons;
    /**
     * These six amounts share one declaration. Each is text as received and is null if it is
     * absent.
     */
    private String goods_amount, delivery_amount, discount_amount, total_amount, user_cash_point, cash_point_amount;

    public List<ItemBean> getItem() {
        return item;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getDelivery_amount() {
        return delivery_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getUser_cash_point() {
        return user_cash_point;
    }

    public String getCash_point_amount() {
        return cash_point_amount;
    }


    public void setMskuIds(String mskuIds) {
        this.mskuIds = mskuIds;
    }

    public static class ItemBean {
        private String msku_identifier;
        private String goods_image, goods_short_title, sku_price;
        /**
         * Unlike the price fields, this count is an int, so a missing value reads as 0 rather than
         * null.
         */
        private int number;

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_short_title() {
            return goods_short_title;
        }

        public String getSku_price() {
            return sku_price;
        }

        public int getNumber() {
            return number;
        }

        public void setMsku_identifier(String msku_identifier) {
            this.msku_identifier = msku_identifier;
        }
    }
}
