/*
 * Callbacks ArticlePresenter drives: article details, praise success or cancellation, and the
 * network message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.ArticalDetailsModel;

public interface ArticleDetailsView extends BaseView {

    void showArticleDetails(ArticalDetailsModel data);
    void onPraiseSuccess();
    void onPraiseCancelled();

    void showMessage(String msg);

}
