/*
 * Holds one payment record: payment and order serial numbers, status, gateway, payment type name,
 * amount, goods name, store code, type and times, all as text. Accessors only read or write
 * fields, with no parsing or checks. Several names (order_sn, payment_tp_name, store_code,
 * created_at) also appear in OrderDetailBean, but nothing here links or copies values between the
 * two.
 */
package com.solveno.mall_user_android.bean;

/**
 * Not Serializable, unlike OrderItemModel and OrderVerifyModel.
 */
public class PaymentBean {


    private String order_payment_sn;
    private String order_sn;
    /**
     * Status is free text, and no set of allowed values is enforced here.
     */
    private String order_payment_status;
    private String third_gateway;
    private String payment_tp_name;
    /**
     * Completion time is null until set, and nothing here sets it when the status changes.
     */
    private String order_payment_completed_at;
    private String created_at;
    private String type;
    /**
     * The amount is a string, so sums or comparisons must parse it and handle null.
     */
    private String order_payment_amount;
    private String goods_name;
    private String store_code;

    public String getOrder_payment_amount() {
        return order_payment_amount;
    }

    public void setOrder_payment_amount(String order_payment_amount) {
        this.order_payment_amount = order_payment_amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_payment_sn() {
        return order_payment_sn;
    }

    public void setOrder_payment_sn(String order_payment_sn) {
        this.order_payment_sn = order_payment_sn;
    }

    public String getOrder_payment_status() {
        return order_payment_status;
    }

    public void setOrder_payment_status(String order_payment_status) {
        this.order_payment_status = order_payment_status;
    }

    public String getThird_gateway() {
        return third_gateway;
    }

    public void setThird_gateway(String third_gateway) {
        this.third_gateway = third_gateway;
    }

    public String getPayment_tp_name() {
        return payment_tp_name;
    }

    public void setPayment_tp_name(String payment_tp_name) {
        this.payment_tp_name = payment_tp_name;
    }

    public String getOrder_payment_completed_at() {
        return order_payment_completed_at;
    }

    public void setOrder_payment_completed_at(String order_payment_completed_at) {
        this.order_payment_completed_at = order_payment_completed_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getStore_code() {
        return store_code;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }
}
