package com.solveno.mall_user_android.bean.ArticalDetails;

import java.util.List;

/**
 * An article recommended under an article's details; tag is a list of tag names.
 */
public class RecommendArticlesBean {

    private String article_id;
    private String article_image;
    /**
     * Kept as the server's string, not parsed into a date.
     */
    private String created_at;
    private String goods_article_title;
    /**
     * Tag names only, with no ids. Null when the key is missing.
     */
    private List<String> tag;

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle_image() {
        return article_image;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGoods_article_title() {
        return goods_article_title;
    }

    public List<String> getTag() {
        return tag;
    }
}
