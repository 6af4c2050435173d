package com.solveno.mall_user_android.bean.home;

import java.util.List;

/**
 * The home screen: travel tags, recommended goods and (by location) travel articles; the gallery's
 * slides and the holiday and food goods.
 */
public class HomeBean {

    /**
     * Any of these lists may be null when the response omits it, so MainFragment.showHome checks
     * each one.
     */
    private List<RecommendArticlesBean> recommend_articles;
    private List<RecommendItemsBean> recommend_items;
    /**
     * Travel articles by location; showHomeRefresh applies them apart from the rest.
     */
    private List<NRecommendArticlesBean> articles;
    private List<SlidesBean> slides;
    private List<RecommendItemsBean> holiday_items;
    private List<RecommendItemsBean> food_items;

    public List<RecommendArticlesBean> getRecommend_articles() {
        return recommend_articles;
    }

    public List<RecommendItemsBean> getRecommend_items() {
        return recommend_items;
    }

    public List<NRecommendArticlesBean> getArticles() {
        return articles;
    }

    public List<SlidesBean> getSlides() {
        return slides;
    }

    public List<RecommendItemsBean> getHoliday_items() {
        return holiday_items;
    }

    public List<RecommendItemsBean> getFood_items() {
        return food_items;
    }
}
