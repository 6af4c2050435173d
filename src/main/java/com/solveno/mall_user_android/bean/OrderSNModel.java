package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * An order in the order list; status is the display text.
 */
public class OrderSNModel {

    private String order_sn;
    /**
     * Display text, not a code, so its wording can change without notice.
     */
    private String status;
    private String order_total_amount;
    /**
     * The order's items; may be null.
     */
    private List<OrderItemModel> order_item;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder_total_amount() {
        return order_total_amount;
    }

    public List<OrderItemModel> getOrder_item() {
        return order_item;
    }
}
