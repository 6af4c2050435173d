/*
 * Find screen contract: its data, recommended articles, and a separate message for a failed
 * recommendation load.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.FindBean;
import com.solveno.mall_user_android.bean.home.NRecommendArticlesBean;

import java.util.List;

public interface FindView extends BaseView {

    void showFind(FindBean data);
    void showRecommendArticles(List<NRecommendArticlesBean> data);
    void showRecommendFailure(String msg);

}
