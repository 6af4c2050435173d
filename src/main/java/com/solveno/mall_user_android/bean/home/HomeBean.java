package com.solveno.mall_user_android.bean.home;

import java.util.List;

/**
 * The home screen: travel articles and recommended goods.
 */
public class HomeBean {

    private List<RecommendArticlesBean> recommend_articles;
    private List<RecommendItemsBean> recommend_items;

    public List<RecommendArticlesBean> getRecommend_articles() {
        return recommend_articles;
    }

    public List<RecommendItemsBean> getRecommend_items() {
        return recommend_items;
    }
}
