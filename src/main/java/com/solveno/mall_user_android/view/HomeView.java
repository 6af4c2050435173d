/*
 * Home screen contract: the home bean for a first show and for a refresh, recommended items,
 * banner adverts, and a home message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.bean.home.HomeBean;
import com.solveno.mall_user_android.bean.home.RecommendBean;

import java.util.List;

public interface HomeView extends BaseView{

    void showHome(HomeBean bean);

    void showRecommendItems(List<RecommendBean.ItemsBean> data);

    void showHomeRefresh(HomeBean data);

    void showBanners(List<AdvertBean> adverts);
    void showHomeMessage(String msg);

}
