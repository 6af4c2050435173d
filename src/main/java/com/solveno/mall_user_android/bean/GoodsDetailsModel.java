/*
 * Holds everything shown for one goods item: the ItemModel, SKU list, tags, one linked article,
 * recommended goods, a praise value and two image or link strings. Every field has a getter and a
 * setter, and the class is Serializable so the whole object can be written with Java
 * serialization.
 */
package com.solveno.mall_user_android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the ItemModel, SkuModel, GoodsItemModel and ArticleBean objects
 * held here; any of those that is not serializable makes writeObject throw
 * NotSerializableException.
 */
public class GoodsDetailsModel implements Serializable{

    private ItemModel item;
    /**
     * praise is a String here, while ArticalDetailsModel uses a Boolean for the same name, so the
     * two cannot be checked the same way.
     */
    private String praise;
    private ArticleBean article;
    private String h5_url;
    private List<GoodsItemModel> recommend_items;
    private List<SkuModel> sku;
    /**
     * An array, not a List; its length is fixed once set.
     */
    private String[] tag;

    private String share_qrcode_img;

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public List<SkuModel> getSku() {
        return sku;
    }

    public void setSku(List<SkuModel> sku) {
        this.sku = sku;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    /**
     * Returns the stored array itself, so writing into it changes this model's tags.
     */
    public String[] getTag() {
        return tag;
    }

    /**
     * Stores the caller's array without copying, so later changes the caller makes to it also show
     * here.
     */
    public void setTag(String[] tag) {
        this.tag = tag;
    }

    public List<GoodsItemModel> getRecommend_items() {
        return recommend_items;
    }

    public void setRecommend_items(List<GoodsItemModel> recommend_items) {
        this.recommend_items = recommend_items;
    }

    public ItemModel getItem() {
        return item;
    }

    public void setItem(ItemModel item) {
        this.item = item;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getShare_qrcode_img() {
        return share_qrcode_img;
    }

    public void setShare_qrcode_img(String share_qrcode_img) {
        this.share_qrcode_img = share_qrcode_img;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to its GoodsDetailsModel
     * and needs an outer instance to be constructed. Serializable like the outer class.
     */
    public class ArticleBean implements Serializable {

        /**
         * All article values, including praise_number, are strings; counts need parsing for
         * arithmetic.
         */
        private String goods_article_id;
        private String goods_article_title;
        private String goods_article_image;
        private String praise_number;

        public String getGoods_article_id() {
            return goods_article_id;
        }

        public void setGoods_article_id(String goods_article_id) {
            this.goods_article_id = goods_article_id;
        }

        public String getGoods_article_title() {
            return goods_article_title;
        }

        public void setGoods_article_title(String goods_article_title) {
            this.goods_article_title = goods_article_title;
        }

        public String getGoods_article_image() {
            return goods_article_image;
        }

        public void setGoods_article_image(String goods_article_image) {
            this.goods_article_image = goods_article_image;
        }

        public String getPraise_number() {
            return praise_number;
        }

        public void setPraise_number(String praise_number) {
            this.praise_number = praise_number;
        }
    }
}
