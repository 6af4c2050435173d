package com.solveno.mall_user_android.bean.home;

/**
 * A travel article of the home screen; tag is a single tag name.
 */
public class RecommendArticlesBean {

    private String article_id;
    private String article_image;
    /**
     * A single tag name. The home screen passes it as the "label" extra when this tag is tapped.
     */
    private String tag;

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle_image() {
        return article_image;
    }

    public String getTag() {
        return tag;
    }
}
