/*
 * Runs a keyword search through SearchApi and hands the result bean to a SearchResultView. search
 * checks the network first and, when offline, shows the network message without calling the API.
 * Otherwise this presenter is the callback, so onResult receives the result and ignores type and
 * code.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.SearchApi;
import com.solveno.mall_user_android.bean.SearchResultBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.ResultView;
import com.solveno.mall_user_android.view.SearchResultView;

public class SearchPresenter implements ResultView<SearchResultBean> {

    private Context context;
    private SearchResultView view;
    private SearchApi model;

    public SearchPresenter(Context context, SearchResultView view) {
        this.context = context;
        this.view = view;
        model = new SearchApi(context);
    }

    /**
     * 搜索
     *
     * @param keyword
     */
    public void search(String keyword) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        model.search(keyword, this);
    }

    /**
     * Errors, error codes and loading end from the search are not passed to the view.
     */
    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onResult(SearchResultBean resultBean, String type, int code) {
        view.showSearchResult(resultBean);
    }
}
