/*
 * Describes one cart entry: the item, its SKU, price, stock, image and chosen quantity, with plain
 * getter and setter pairs. The SKU JSON string, selling and validity fields have getters only.
 */
package com.solveno.mall_user_android.bean;

public class CartItemModel {

    private String item_id;

    private String goods_short_title;

    private String goods_type_name;
    private String goods_type;
    private String sku_id;
    private String sku_sn;
    /**
     * Price is a double, so sums carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004
     * rather than 0.3.
     */
    private double sku_price;
    /**
     * Stock and quantity are ints that default to 0; setNumber stores any int, so keeping number
     * within 0..sku_stock is left to the caller.
     */
    private int sku_stock;
    private String img;
    private int number;
    private String sku_identifier;
    /**
     * An int that starts at 0 until setFlag is called; its values are not interpreted in this
     * class.
     */
    private int flag;
    /**
     * Kept beside sku_identifier as a separate string; the two are not kept in sync here, and this
     * one has only a getter.
     */
    private String sku_identifier_json;
    private String item_selling;
    private String item_validity_at;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getGoods_short_title() {
        return goods_short_title;
    }

    public void setGoods_short_title(String goods_short_title) {
        this.goods_short_title = goods_short_title;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_sn() {
        return sku_sn;
    }

    public void setSku_sn(String sku_sn) {
        this.sku_sn = sku_sn;
    }

    public double getSku_price() {
        return sku_price;
    }

    public void setSku_price(double sku_price) {
        this.sku_price = sku_price;
    }

    public int getSku_stock() {
        return sku_stock;
    }

    public void setSku_stock(int sku_stock) {
        this.sku_stock = sku_stock;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSku_identifier() {
        return sku_identifier;
    }

    public void setSku_identifier(String sku_identifier) {
        this.sku_identifier = sku_identifier;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSku_identifier_json() {
        return sku_identifier_json;
    }

    public String getItem_selling() {
        return item_selling;
    }

    public String getItem_validity_at() {
        return item_validity_at;
    }
}
