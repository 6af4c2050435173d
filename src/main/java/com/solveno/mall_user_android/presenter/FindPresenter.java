/*
 * Drives the discover screen through DiscoverRepository: loadFindList fetches the home data with
 * the presenter as callback, and loadFindDetail fetches one page of articles with a separate
 * ResultView. Both check the network first and report its absence through showRecommendFailure
 * rather than showMessage. The presenter's callbacks forward results, error codes as 0, loading
 * end and errors to the FindView, while the article callback forwards only errors and the article
 * list.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.DiscoverRepository;
import com.solveno.mall_user_android.bean.FindBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.FindView;
import com.solveno.mall_user_android.view.ResultView;

public class FindPresenter implements DataView<FindBean> {
    private FindView view;
    private DiscoverRepository model;
    private Context context;

    public FindPresenter(Context context, FindView view) {
        this.context = context;
        this.view = view;
        model = new DiscoverRepository(context);
    }



    public void loadFindList(Boolean flag) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showRecommendFailure(context.getString(R.string.check_the_network));
            return;
        }
        // flag is passed through unchanged; a null Boolean goes to the model as is.
        model.loadHome(flag,this);
    }

    public void loadFindDetail(int page) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showRecommendFailure(context.getString(R.string.check_the_network));
            return;
        }
        // Always sends type 0; the articles are read from the model afterwards.
        model.loadArticles(0,page, new ResultView() {
            @Override
            public void onErrorCode(int code) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {
                view.showError(msg);
            }

            @Override
            public void onResult(Object object, String msg, int code) {
                // The list comes from model.getArticles() rather than the callback's object, so it
                // reflects whatever the model holds when onResult runs.
                view.showRecommendArticles(model.getArticles());
            }
        });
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

    @Override
    public void showData(FindBean findBean) {
        view.showFind(findBean);
    }
}
