/*
 * Holds the data of one article view: author, image, detail text, counters, the avatars in
 * praise_user_avatar, an attached goods object and a list of recommended articles. Every counter
 * is kept as a String, and the two flags use Boolean, so either kind may be null when a value
 * never arrives. Most fields have a getter and setter pair; html, favorite and praise have getters
 * only.
 */
package com.solveno.mall_user_android.bean;

import com.solveno.mall_user_android.bean.ArticalDetails.RecommendArticlesBean;

import java.util.List;

public class ArticalDetailsModel {

    /**
     * Counts here are strings, not numbers; code that does arithmetic on them has to parse first,
     * and Integer.parseInt throws NumberFormatException on null or on non-numeric text.
     */
    private String favorite_count;
    private String h5_url;
    private ArticalDetailsGoodsModel goods;
    private String reads_count;
    private String article_author;
    private String article_id;
    private String created_at;
    private String article_image;
    private String article_detail;
    private String praise_count;
    private String goods_article_title;
    private String html;
    private List<String> praise_user_avatar;
    /**
     * Boolean wrappers default to null rather than false, so unboxing them directly, as in if
     * (model.getFavorite()), throws NullPointerException when the value was never set.
     */
    private Boolean favorite;
    private Boolean praise;
    private List<RecommendArticlesBean> recommend_articles;

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getGoods_article_title() {
        return goods_article_title;
    }

    public void setGoods_article_title(String goods_article_title) {
        this.goods_article_title = goods_article_title;
    }

    public String getArticle_author() {
        return article_author;
    }

    public void setArticle_author(String article_author) {
        this.article_author = article_author;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getArticle_image() {
        return article_image;
    }

    public void setArticle_image(String article_image) {
        this.article_image = article_image;
    }

    public String getArticle_detail() {
        return article_detail;
    }

    public void setArticle_detail(String article_detail) {
        this.article_detail = article_detail;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * model.
     */
    public List<String> getPraise_user_avatar() {
        return praise_user_avatar;
    }

    public void setPraise_user_avatar(List<String> praise_user_avatar) {
        this.praise_user_avatar = praise_user_avatar;
    }

    public String getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(String favorite_count) {
        this.favorite_count = favorite_count;
    }

    public ArticalDetailsGoodsModel getGoods() {
        return goods;
    }

    public void setGoods(ArticalDetailsGoodsModel goods) {
        this.goods = goods;
    }

    public String getReads_count() {
        return reads_count;
    }

    public void setReads_count(String reads_count) {
        this.reads_count = reads_count;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public Boolean getPraise() {
        return praise;
    }

    /**
     * Also returns the live list; it is null, not empty, when no list was set.
     */
    public List<RecommendArticlesBean> getRecommend_articles() {
        return recommend_articles;
    }

    public void setRecommend_articles(List<RecommendArticlesBean> recommend_articles) {
        this.recommend_articles = recommend_articles;
    }

    /**
     * html has no setter, so only reflection or code in this class can give it a value.
     */
    public String getHtml() {
        return html;
    }

}
