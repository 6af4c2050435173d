package com.solveno.mall_user_android.bean;

/**
 * The order created from the confirm screen; order_sn is what payment needs.
 */
public class ConfirmOrderBean {

    /**
     * Only order_sn is read from the create-order reply.
     */
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

}
