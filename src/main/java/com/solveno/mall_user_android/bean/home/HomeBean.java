package com.solveno.mall_user_android.bean.home;

import java.util.List;

/**
 * The home screen: travel tags, recommended goods and (by location) travel articles.
 */
public class HomeBean {

    private List<RecommendArticlesBean> recommend_articles;
    private List<RecommendItemsBean> recommend_items;
    private List<NRecommendArticlesBean> articles;

    public List<RecommendArticlesBean> getRecommend_articles() {
        return recommend_articles;
    }

    public List<RecommendItemsBean> getRecommend_items() {
        return recommend_items;
    }

    public List<NRecommendArticlesBean> getArticles() {
        return articles;
    }
}
