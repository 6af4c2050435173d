/*
 * Groups one search response into two lists: goods entries as ItemBean and articles as
 * ArticleBean, each held by reference and exposed through plain accessors. Nothing is computed or
 * validated. The outer bean and both nested types only store what their setters receive. Both
 * lists stay null until set, so a caller iterating them must check for null first. The nested
 * classes are static, so entries can be created without an outer instance. Unlike SkuModel and
 * GoodsOptions, none of these types implements Serializable.
 */
package com.solveno.mall_user_android.bean;

import java.util.List;

public class SearchResultBean {


    private List<ItemBean> item;
    private List<ArticleBean> article;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean's contents.
     */
    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    /**
     * One goods hit. Its numeric and boolean fields are primitives, so absent values read as 0 or
     * false, never null.
     */
    public static class ItemBean {

        private String goods_type;
        private boolean is_praise;
        private int item_praise_count;
        private int item_id;
        private String goods_title;
        private String short_title;
        private String goods_image;
        /**
         * price is text while price_original is an int, so comparing them, e.g. "19.90" against
         * 25, requires converting price first; neither accessor converts.
         */
        private String price;
        private int price_original;
        private List<String> tag;

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        /**
         * The boolean getter keeps the field's is_ prefix, which gives the doubled name
         * isIs_praise.
         */
        public boolean isIs_praise() {
            return is_praise;
        }

        public void setIs_praise(boolean is_praise) {
            this.is_praise = is_praise;
        }

        public int getItem_praise_count() {
            return item_praise_count;
        }

        public void setItem_praise_count(int item_praise_count) {
            this.item_praise_count = item_praise_count;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getShort_title() {
            return short_title;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPrice_original() {
            return price_original;
        }

        public void setPrice_original(int price_original) {
            this.price_original = price_original;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }
    }

    /**
     * One article hit. Every field except praise is a string, including the two counts, so a count
     * such as "12" must be parsed before any arithmetic.
     */
    public static class ArticleBean {

        private String article_id;
        private String article_title;
        private String article_image;
        private String article_favorite_count;
        private String article_praise_count;
        private String short_title;
        private String article_author;
        private String created_at;
        /**
         * Boxed Boolean, so it can be null; unboxing a null into boolean, e.g. if
         * (bean.getPraise()), throws NullPointerException.
         */
        private Boolean praise;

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

        public String getArticle_praise_count() {
            return article_praise_count;
        }

        public void setArticle_praise_count(String article_praise_count) {
            this.article_praise_count = article_praise_count;
        }

        public String getArticle_favorite_count() {
            return article_favorite_count;
        }

        public void setArticle_favorite_count(String article_favorite_count) {
            this.article_favorite_count = article_favorite_count;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * Has no matching setter, so callers can read praise but this class offers no way to
         * change it.
         */
        public Boolean getPraise() {
            return praise;
        }
    }
}
