/*
 * Holds the detail of one goods item: titles, three description texts, price and validity as text,
 * two image collections, purchase options and purchase quantity bounds. Accessors only read or
 * write fields, with no checks. Being Serializable, an instance can be written through java.io,
 * but only while the list objects and every element in them are serializable.
 */
package com.solveno.mall_user_android.bean;

import com.solveno.mall_user_android.bean.Goods.GoodsOptions;

import java.io.Serializable;
import java.util.List;

public class ItemModel implements Serializable {


    /**
     * The element type comes from another package. Serializing an instance throws
     * NotSerializableException if any element isn't serializable.
     */
    private List<GoodsOptions> goods_options;
    private String goods_price;
    private String item_validity_at;
    private String goods_describe;
    private String goods_describe_1;
    private String goods_describe_2;
    private String goods_type;
    /**
     * Images are held twice in different shapes: img as a List and mito as an array. Nothing here
     * keeps the two in step.
     */
    private List<String> img;
    private String[] mito;
    private String goods_title;
    private String goods_sub_title;
    private String goods_short_title;
    private String goods_contact;
    /**
     * goods_contact and item_selling have getters but no setters.
     */
    private String item_selling;
    /**
     * item_least and item_limit are read-only ints that default to 0, so an unset bound reads as
     * zero.
     */
    private int item_least;
    private int item_limit;

    public String getGoods_contact() {
        return goods_contact;
    }

    public String getItem_selling() {
        return item_selling;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_options(List<GoodsOptions> goods_options) {
        this.goods_options = goods_options;
    }

    public String getGoods_short_title() {
        return goods_short_title;
    }

    public void setGoods_short_title(String goods_short_title) {
        this.goods_short_title = goods_short_title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getItem_validity_at() {
        return item_validity_at;
    }

    public void setItem_validity_at(String item_validity_at) {
        this.item_validity_at = item_validity_at;
    }

    public String getGoods_describe() {
        return goods_describe;
    }

    public void setGoods_describe(String goods_describe) {
        this.goods_describe = goods_describe;
    }

    public String getGoods_describe_1() {
        return goods_describe_1;
    }

    public void setGoods_describe_1(String goods_describe_1) {
        this.goods_describe_1 = goods_describe_1;
    }

    public String getGoods_describe_2() {
        return goods_describe_2;
    }

    public void setGoods_describe_2(String goods_describe_2) {
        this.goods_describe_2 = goods_describe_2;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    /**
     * Returns the stored array itself, so edits by the caller change this bean.
     */
    public String[] getMito() {
        return mito;
    }

    public void setMito(String[] mito) {
        this.mito = mito;
    }

    /**
     * Returns the stored list, or null if it was never set.
     */
    public List<GoodsOptions> getGoods_options() {
        return goods_options;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_sub_title() {
        return goods_sub_title;
    }

    public void setGoods_sub_title(String goods_sub_title) {
        this.goods_sub_title = goods_sub_title;
    }

    public int getItem_least() {
        return item_least;
    }

    public int getItem_limit() {
        return item_limit;
    }
}
