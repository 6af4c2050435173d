/*
 * Sends a search GET with the kw value and delivers the typed SearchResultBean to a ResultView.
 * onBefore resets the view's error code, convertSuccess parses the body with Gson, onSuccess sends
 * a SUCCESS result to onResult and any other result to showError, and onAfter hides loading after
 * either outcome.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.SearchResultBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ResultView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchApi {

    private Context context;

    public SearchApi(Context context) {
        this.context = context;
    }

    public void search(String kw, final ResultView view) {
        Map<String, String> map = new HashMap<>();
        // kw is placed unchanged under the kw query parameter.
        map.put("kw", kw);
        HttpUtils.requestGet(context, "https://api.shop.example/api/shop/app/v1/search/result", map,
                new AbsCallback<BaseBean<SearchResultBean>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public BaseBean<SearchResultBean> convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean<SearchResultBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean<SearchResultBean> resp, Call call, Response response) {
                // A null bean skips both onResult and showError, so only the hideLoading call in
                // onAfter runs.
                if (resp != null) {
                    if (resp.getResult() == ApiCode.SUCCESS) {
                        // Only the data part reaches the view, with an empty message and code 0.
                        view.onResult(resp.getData(), "", 0);
                    } else {
                        // A failed result with an empty or missing message still calls showError,
                        // passing an empty string.
                        view.showError(StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "");
                    }
                }
            }

            @Override
            public void onAfter(@Nullable BaseBean<SearchResultBean> responseBaseBean, @Nullable Exception e) {
                super.onAfter(responseBaseBean, e);
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The exception's message goes to showError as it is and can be null.
                view.showError(e.getMessage());
            }

        });

    }

}
