/*
 * Holds the id, title, image and price of one linked goods item, all as strings.
 */
package com.solveno.mall_user_android.bean;

/**
 * The goods linked to an article.
 */
public class ArticalDetailsGoodsModel {

    private String item_id;
    private String goods_title;
    private String goods_image;
    /**
     * Kept as the text returned; no arithmetic is done on it here.
     */
    private String price;

    public String getItem_id() {
        return item_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getPrice() {
        return price;
    }

}
