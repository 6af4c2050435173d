/*
 * Holds one list entry that can describe either a goods item or an article. The goods fields and
 * the article fields sit side by side in one object, and nothing here ties them together or checks
 * which set is filled. Every accessor only reads or writes a field. Prices, counts and timestamps
 * are kept as text, so any comparison or arithmetic must parse them first. Being Serializable, an
 * instance can be written whole through java.io, and this works because every field type is
 * serializable.
 */
package com.solveno.mall_user_android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and previously serialized instances then fail to read back.
 */
public class GoodsItemBean implements Serializable {

    //商品
    private boolean is_flash;
    private String area;
    private String h5_url;
    private String goods_type;
    private String address;
    private String operator_username;
    private String item_id;
    /**
     * price, price_original and item_price_original are three separate text values, and none is
     * derived from another here.
     */
    private String price;
    private String collection_number;
    private String price_original;
    /**
     * This is a boxed Boolean, so it has three states: true, false, and null when never set.
     * Unboxing a null into a boolean throws NullPointerException.
     */
    private Boolean praise;
    private String item_price_original;
    /**
     * getDistance exists but no setter does, so this stays null on a new instance.
     */
    private String distance;

    private String goods_title;
    private String goods_short_title;
    private String goods_image_thumb;

    private String goods_image;

    //文章信息


    private String article_title;
    private String short_title;
    private String article_image;
    private String article_id;
    private String article_author;
    /**
     * Counts are int and default to 0, so an unset count can't be told apart from a real zero.
     */
    private int article_praise_count;


    private String created_at;
    /**
     * This has a getter but no setter, unlike article_praise_count.
     */
    private int article_favorite_count;

    public boolean isIs_flash() {
        return is_flash;
    }

    /**
     * Declaring a field after a method has no effect. The getter and setter hand over this same
     * array reference, so a caller's change to the array shows in the bean.
     */
    private String[] tag;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public String getArticle_image() {
        return article_image;
    }

    public void setArticle_image(String article_image) {
        this.article_image = article_image;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getArticle_author() {
        return article_author;
    }

    public void setArticle_author(String article_author) {
        this.article_author = article_author;
    }

    public int getArticle_praise_count() {
        return article_praise_count;
    }

    public void setArticle_praise_count(int article_praise_count) {
        this.article_praise_count = article_praise_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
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

    public String getCollection_number() {
        return collection_number;
    }

    public void setCollection_number(String collection_number) {
        this.collection_number = collection_number;
    }

    public String[] getTag() {
        return tag;
    }

    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getItem_price_original() {
        return item_price_original;
    }

    public void setItem_price_original(String item_price_original) {
        this.item_price_original = item_price_original;
    }

    public String getGoods_image_thumb() {
        return goods_image_thumb;
    }

    public void setGoods_image_thumb(String goods_image_thumb) {
        this.goods_image_thumb = goods_image_thumb;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getOperator_username() {
        return operator_username;
    }

    public void setOperator_username(String operator_username) {
        this.operator_username = operator_username;
    }

    public String getPrice_original() {
        return price_original;
    }

    public void setPrice_original(String price_original) {
        this.price_original = price_original;
    }

    /**
     * May return null, so test it before using it as a boolean.
     */
    public Boolean getPraise() {
        return praise;
    }

    public void setPraise(Boolean praise) {
        this.praise = praise;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getArticle_favorite_count() {
        return article_favorite_count;
    }

    public String getDistance() {
        return distance;
    }
}
