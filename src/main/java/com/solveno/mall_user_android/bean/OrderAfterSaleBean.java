/*
 * Read-only view of one after-sale claim: the claim's status and request text, the order it
 * belongs to, and a nested list of ItemBean rows for the goods it covers. Every field is a string
 * or a list with no setters, so values come only from outside the class, and any field missing
 * from the source stays null.
 */
package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * An after-sale claim with the order items it covers.
 */
public class OrderAfterSaleBean {

    private String claim_id;
    private String claim_status;
    private String claim_refund_tag;
    private String claim_request;
    private String created_at;
    private String order_sn;
    private String status;
    private String type;
    /**
     * Null when the source has no item array, so callers should check it before iterating.
     */
    private List<ItemBean> item;

    public String getClaim_id() {
        return claim_id;
    }

    public String getClaim_status() {
        return claim_status;
    }

    public String getClaim_refund_tag() {
        return claim_refund_tag;
    }

    public String getClaim_request() {
        return claim_request;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String item_image;
        private String item_title;
        /**
         * Price and quantity are both text, so any line total has to be computed after parsing
         * them.
         */
        private String order_item_price;
        private String quantity;
        /**
         * Any JSON value; shown through toString.
         */
        private Object sku_identifier;

        public String getItem_image() {
            return item_image;
        }

        public String getItem_title() {
            return item_title;
        }

        public String getOrder_item_price() {
            return order_item_price;
        }

        public String getQuantity() {
            return quantity;
        }

        public Object getSku_identifier() {
            return sku_identifier;
        }
    }
}
