/*
 * Holds one order's full detail: identifiers, amounts as text, status code and name, timing,
 * payment, the delivery address, the line items and any claims. Accessors read or write fields
 * with no checks or derived values. No total is computed from the items; it must be read from
 * order_total_amount. Nested objects and lists are stored and returned by reference, so changes
 * made through a getter's result reach this order.
 */
package com.solveno.mall_user_android.bean;

import com.solveno.mall_user_android.bean.order.ClaimBean;

import java.util.List;

/**
 * Not Serializable, though its OrderItemModel entries are. Writing a whole detail through java.io
 * throws NotSerializableException.
 */
public class OrderDetailBean {

    /**
     * No setter is declared for address_id; it has a getter only.
     */
    private String address_id;
    private String order_sn;
    /**
     * Total, delivery and discount amounts are separate text fields, and nothing here checks that
     * they add up.
     */
    private String order_total_amount;
    private String seller;
    private String created_at;
    private String completed_at;
    private String payment_tp_name;
    private String order_delivery_amount;
    private String order_discount_amount;
    private OrderAddrModel order_address;
    private String order_type;
    /**
     * order_status holds the code and order_status_name its display text. The setters update them
     * separately, so the two can disagree.
     */
    private String order_status;
    private String order_status_name;
    private String store_code;
    private String order_note;
    /**
     * An int flag that defaults to 0. claim_id is also 0 until set, and nothing here requires a
     * claim_id when is_claim is set.
     */
    private int is_claim;
    private String payment_sn;
    private int claim_id;
    /**
     * Null until setOrder_item is called, so check for null and empty before iterating.
     */
    private List<OrderItemModel> order_item;
    /**
     * No setter is declared, so on a new instance this is null.
     */
    private List<ClaimBean> claim_all;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_total_amount() {
        return order_total_amount;
    }

    public void setOrder_total_amount(String order_total_amount) {
        this.order_total_amount = order_total_amount;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCompleted_at() {
        return completed_at;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public String getPayment_tp_name() {
        return payment_tp_name;
    }

    public void setPayment_tp_name(String payment_tp_name) {
        this.payment_tp_name = payment_tp_name;
    }

    public String getOrder_delivery_amount() {
        return order_delivery_amount;
    }

    public String getOrder_discount_amount() {
        return order_discount_amount;
    }

    public void setOrder_discount_amount(String order_discount_amount) {
        this.order_discount_amount = order_discount_amount;
    }

    /**
     * Placed apart from its getter; it sets order_delivery_amount, not the discount.
     */
    public void setOrder_delivery_amount(String order_delivery_amount) {
        this.order_delivery_amount = order_delivery_amount;
    }

    public OrderAddrModel getOrder_address() {
        return order_address;
    }

    public void setOrder_address(OrderAddrModel order_address) {
        this.order_address = order_address;
    }

    public List<OrderItemModel> getOrder_item() {
        return order_item;
    }

    public void setOrder_item(List<OrderItemModel> order_item) {
        this.order_item = order_item;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getStore_code() {
        return store_code;
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public String getOrder_note() {
        return order_note;
    }

    public void setOrder_note(String order_note) {
        this.order_note = order_note;
    }

    public int getIs_claim() {
        return is_claim;
    }

    public void setIs_claim(int is_claim) {
        this.is_claim = is_claim;
    }

    public int getClaim_id() {
        return claim_id;
    }

    public void setClaim_id(int claim_id) {
        this.claim_id = claim_id;
    }

    public String getPayment_sn() {
        return payment_sn;
    }

    public void setPayment_sn(String payment_sn) {
        this.payment_sn = payment_sn;
    }

    public List<ClaimBean> getClaim_all() {
        return claim_all;
    }

    public String getAddress_id() {
        return address_id;
    }
}
