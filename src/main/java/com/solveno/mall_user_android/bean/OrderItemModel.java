/*
 * Holds one order line: quantity, unit price and line total as text, a validity time, the goods'
 * titles, image and contact, an item id, a max number, a flag, and the verification codes for the
 * line. Accessors only read or write fields. Being Serializable, a line can be written through
 * java.io together with its OrderVerifyModel entries.
 */
package com.solveno.mall_user_android.bean;

import java.io.Serializable;
import java.util.List;

public class OrderItemModel implements Serializable {


    /**
     * Quantity, price and total are strings, and the total is stored rather than computed here
     * from quantity times price.
     */
    private String order_item_quantity;

    private String order_item_price;
    private String order_item_total_amount;
    /**
     * Typed Object, so any value can be stored and callers must check its type before casting.
     * Serializing fails with NotSerializableException if the stored value isn't serializable.
     */
    private Object sku_identifier;
    private String item_validity_at;
    private String goods_image_thumb;
    private String goods_contact;
    private String goods_short_title;
    private String goods_title;
    /**
     * Kept as text, while flag is an int that defaults to 0.
     */
    private String maxnum;
    private int flag;
    /**
     * OrderVerifyModel is Serializable, so this list serializes whenever its List implementation
     * does.
     */
    private List<OrderVerifyModel> verify;
    private String item_id;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getGoods_contact() {
        return goods_contact;
    }

    public void setGoods_contact(String goods_contact) {
        this.goods_contact = goods_contact;
    }

    public String getGoods_image_thumb() {
        return goods_image_thumb;
    }

    public void setGoods_image_thumb(String goods_image_thumb) {
        this.goods_image_thumb = goods_image_thumb;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_short_title() {
        return goods_short_title;
    }

    public void setGoods_short_title(String goods_short_title) {
        this.goods_short_title = goods_short_title;
    }

    public String getOrder_item_quantity() {
        return order_item_quantity;
    }

    public void setOrder_item_quantity(String order_item_quantity) {
        this.order_item_quantity = order_item_quantity;
    }

    public String getOrder_item_price() {
        return order_item_price;
    }

    public void setOrder_item_price(String order_item_price) {
        this.order_item_price = order_item_price;
    }

    public String getOrder_item_total_amount() {
        return order_item_total_amount;
    }

    public void setOrder_item_total_amount(String order_item_total_amount) {
        this.order_item_total_amount = order_item_total_amount;
    }

    public Object getSku_identifier() {
        return sku_identifier;
    }

    public void setSku_identifier(Object sku_identifier) {
        this.sku_identifier = sku_identifier;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<OrderVerifyModel> getVerify() {
        return verify;
    }

    public void setVerify(List<OrderVerifyModel> verify) {
        this.verify = verify;
    }

    public String getItem_validity_at() {
        return item_validity_at;
    }

    public void setItem_validity_at(String item_validity_at) {
        this.item_validity_at = item_validity_at;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMaxnum() {
        return maxnum;
    }

    public void setMaxnum(String maxnum) {
        this.maxnum = maxnum;
    }


}
