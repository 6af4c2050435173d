/*
 * Reads and clears the user's search history on the shop server. fetchSearchHistory GETs the list,
 * parses it into a BaseListBean of HistoryBean and hands the items to ItemListView.showList.
 * clearSearchHistory POSTs an empty form and hands the whole reply bean to DataView.showData. Both
 * callbacks follow the same order: onBefore reports code 0 to onErrorCode, and onAfter hides the
 * loading view. Both ignore a null bean and show the server message, or "", when the result is not
 * ApiCode.SUCCESS.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.BaseListBean;
import com.solveno.mall_user_android.bean.HistoryBean;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ItemListView;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's search history, kept by the server from the keywords searched.
 */
public class SearchHistoryModel {

    /**
     * Passed to HttpUtils for every request.
     */
    private Context context;

    public SearchHistoryModel(Context context) {
        this.context = context;
    }

    /**
     * 获取搜索历史
     */
    public void fetchSearchHistory(final ItemListView<HistoryBean> view) {
        // Sent as a GET with an empty parameter map, so the request carries no query fields of its
        // own.
        String url = "https://api.shop.example/api/shop/app/v1/search/history";
        HttpUtils.requestGet(context, url, new HashMap<String, String>(), new AbsCallback<BaseListBean<HistoryBean>>() {
            @Override
            public BaseListBean<HistoryBean> convertSuccess(Response response) throws Exception {
                // The TypeToken keeps the element type, so list items become HistoryBean objects
                // rather than maps.
                return new Gson().fromJson(response.body().string(), new TypeToken<BaseListBean<HistoryBean>>() {
                }.getType());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseListBean<HistoryBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseListBean<HistoryBean> bean, Call call, Response response) {
                // A null bean gives the view no list and no error; onAfter still hides loading.
                if (null == bean)
                    return;
                if (bean.getResult() == ApiCode.SUCCESS) {
                    // Only the list inside the reply is handed on, not the wrapper with its result
                    // and message.
                    view.showList(bean.getData());
                } else {
                    view.showError(StringUtils.isNotEmpty(bean.getMessage()) ? bean.getMessage() : "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network and parse failures both arrive here, and the exception message is shown
                // as is.
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * 清空搜索历史
     */
    public void clearSearchHistory(final DataView view) {
        // Unlike the GET above, this URL goes through buildUrlWithParams before the POST, with an
        // empty form body.
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/shop/app/v1/search/history/clear", new HashMap<String, String>());
        HttpUtils.requestPost(context, url, new HashMap<String, String>(), new AbsCallback<BaseBean>() {
            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                // Parsed as a plain BaseBean, because the view only needs the result and message.
                return new Gson().fromJson(response.body().string(), BaseBean.class);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseBean response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean bean, Call call, Response response) {
                if (null == bean)
                    return;
                if (bean.getResult() == ApiCode.SUCCESS) {
                    // The whole bean is passed, so the view receives the result wrapper rather
                    // than any data.
                    view.showData(bean);
                } else {
                    view.showError(StringUtils.isNotEmpty(bean.getMessage()) ? bean.getMessage() : "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
        });
    }
}
