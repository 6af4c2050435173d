/*
 * Connects an article details screen to ArticleApi, which the constructor creates from the same
 * Context. Each request method first checks network availability; when offline it sends the
 * network message to the view and returns without calling the API. Article details come back
 * through this presenter's own ResultView methods, while praise requests use an anonymous
 * callback. Both paths forward error messages and loading end to the view unchanged, and report
 * any error code as 0.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.ArticleApi;
import com.solveno.mall_user_android.bean.ArticalDetailsModel;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.ArticleDetailsView;
import com.solveno.mall_user_android.view.ResultView;

public class ArticlePresenter implements ResultView<ArticalDetailsModel> {

    private ArticleApi model;
    private Context context;
    private ArticleDetailsView view;

    public ArticlePresenter(Context context, ArticleDetailsView view) {
        this.context = context;
        this.view = view;
        model = new ArticleApi(context);
    }

    /**
     * 加载文章数据
     *
     * @param articleId
     */
    public void loadArticle(String articleId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        model.fetchDetail(articleId, this);
    }

    /**
     * 点赞文章
     *
     * @param articleId
     * @param action
     */
    public void praiseArticle(String articleId, String action) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        // The praise result goes to its own callback rather than to this presenter, whose onResult
        // always hands the bean to showArticleDetails.
        model.markArticle(articleId, action, new ResultView() {
            @Override
            public void onResult(Object resultBean, String type, int code) {
                // Only the type "PRAISE" counts as a new praise; any other type, whatever action
                // was sent, is reported as a cancelled praise.
                if (type.equals("PRAISE")) {
                    view.onPraiseSuccess();
                } else {
                    view.onPraiseCancelled();
                }
            }

            @Override
            public void onErrorCode(int code) {
                view.onErrorCode(0);
            }

            @Override
            public void hideLoading() {
                view.hideLoading();
            }

            @Override
            public void showError(String msg) {
                view.showError(msg);
            }
        });
    }

    @Override
    public void onResult(ArticalDetailsModel resultBean, String type, int code) {
        // Receives the result of fetchDetail, since loadArticle passes this presenter as its
        // callback; type and code are ignored.
        view.showArticleDetails(resultBean);
    }

    @Override
    public void onErrorCode(int code) {
        view.onErrorCode(0);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    /**
     * 获取记录的文章商品id
     *
     * @return
     */
    public String getItemId() {
        // Returns the item id of the goods in the article that ArticleApi holds.
        return model.getItemId();
    }

}
