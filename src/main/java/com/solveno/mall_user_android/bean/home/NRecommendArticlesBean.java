package com.solveno.mall_user_android.bean.home;

import java.util.List;

/**
 * An article of the discover feed; img holds its image urls, praise its like count as text.
 */
public class NRecommendArticlesBean {

    private String article_id;
    private String goods_article_title;
    private String updated_at;
    /**
     * The like count arrives as text; parse it before incrementing.
     */
    private String praise;
    /**
     * May be null or empty; check before reading the first image.
     */
    private List<String> img;

    public String getArticle_id() {
        return article_id;
    }

    public String getGoods_article_title() {
        return goods_article_title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getPraise() {
        return praise;
    }

    public List<String> getImg() {
        return img;
    }
}
