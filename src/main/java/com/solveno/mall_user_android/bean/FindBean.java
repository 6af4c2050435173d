/*
 * Holds the content lists of one screen: articles, two differently shaped goods lists, goods
 * articles and recommended items, each under its own key. The nested types are static plain
 * holders; ItemBean and RecommendItems have getters and no setters. Only items and goods_article
 * can be replaced through setters on the outer class.
 */
package com.solveno.mall_user_android.bean;

import com.solveno.mall_user_android.bean.home.NRecommendArticlesBean;

import java.util.List;

public class FindBean {
    /**
     * No getData exists; this list is read through getArticle and has no setter.
     */
    private List<NRecommendArticlesBean> data;
    /**
     * item and items differ by one letter but hold different types, ItemBean and ItemsBean, so
     * assigning getItem() to a List<ItemsBean> fails to compile.
     */
    private List<ItemBean> item;
    private List<ItemsBean> items;
    /**
     * Goods articles arrive as FindArticleBean, a type separate from the NRecommendArticlesBean
     * list in data.
     */
    private List<FindArticleBean> goods_article;
    /**
     * Getter only; null when never set.
     */
    private List<RecommendItems> recommend_items;

    public List<RecommendItems> getRecommend_items() {
        return recommend_items;
    }

    // Articles are delivered under the "data" key.
    public List<NRecommendArticlesBean> getArticle() {
        return data;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<FindArticleBean> getGoods_article() {
        return goods_article;
    }

    public void setGoods_article(List<FindArticleBean> goods_article) {
        this.goods_article = goods_article;
    }

    /**
     * One article card: title, short title, image, author, date, link and praise state.
     */
    public static class FindArticleBean{
        private String article_image;

        /**
         * An int count defaulting to 0; praise below is a primitive boolean defaulting to false,
         * unlike the Boolean fields in ArticalDetailsModel, which can be null.
         */
        private int article_praise_count;

        private String article_title;

        private String created_at;

        private String h5_url;

        private boolean praise;

        private String short_title;

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        /**
         * These two fields are declared after some methods; Java lets fields appear anywhere in
         * the class body, so their position changes nothing.
         */
        private String article_id;

        private String article_author;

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

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }
    }


    /**
     * One goods card with image, title, price, area, a praise count and praise state.
     */
    public static class ItemsBean {
        private String goods_image;
        private int item_praise_count;
        /**
         * area has a getter but no setter, unlike the other fields in this class.
         */
        private String area;
        private String short_title;
        private String item_id;
        private String price;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean praise;

        public int getItem_praise_count() {
            return item_praise_count;
        }

        public void setItem_praise_count(int item_praise_count) {
            this.item_praise_count = item_praise_count;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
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

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public String getArea() {
            return area;
        }
    }

    /**
     * A different goods shape from ItemsBean, with distance and three title variants; every field
     * is read-only from outside.
     */
    public static class ItemBean {
        /**
         * Distance is kept as a string, so sorting by it needs parsing first; plain string order
         * puts "10" before "9".
         */
        private String distance;
        private String goods_short_title;
        private String goods_sub_title;
        private String goods_title;
        private String goods_image;
        private String item_id;

        public String getDistance() {
            return distance;
        }

        public String getGoods_short_title() {
            return goods_short_title;
        }

        public String getGoods_sub_title() {
            return goods_sub_title;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getGoods_image() {
            return goods_image;
        }
    }

    /**
     * Holds only an id and a title, both read-only.
     */
    public static class RecommendItems{
        private String item_id;
        private String title;

        public String getItem_id() {
            return item_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
