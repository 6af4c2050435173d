/*
 * Advert contract: besides the typed advert callbacks it inherits showData from the raw DataView,
 * so that data arrives as Object.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.home.AdvertBean;

import java.util.List;

public interface AdvertView extends DataView{

    void showAdvert(AdvertBean advert);

    void showAdverts(List<AdvertBean> advertRecommendBeenList);

    void showAdvertResult(String id,String summary,String time);

    void onLoadFinished();

    void onPageChanged(int position);

    void showMessage(String msg);

    void onRefresh();

}
