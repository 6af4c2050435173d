/*
 * Fetches an article's details and records a mark action on an article over HTTP, reporting each
 * outcome to a ResultView. Both requests use the same callback sequence: onBefore clears the
 * view's error code, convertSuccess parses the body with Gson, onSuccess sends a SUCCESS result to
 * onResult and any other result to showError, and onAfter hides loading. fetchDetail also keeps
 * the parsed article so getItemId can read from it later.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.bean.ArticalDetailsModel;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ResultView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ArticleApi {

    private Context context;
    /**
     * Set only when fetchDetail gets a SUCCESS result; it stays null until then, and each later
     * success replaces it.
     */
    private ArticalDetailsModel article;

    public ArticleApi(Context context) {
        this.context = context;
    }

    public void fetchDetail(String id, final ResultView view) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as the article_id query parameter of a GET.
        map.put("article_id", id);
        HttpUtils.requestGet(context, "https://api.shop.example/api/shop/app/v1/article/app/detail", map,
                new AbsCallback<BaseBean<ArticalDetailsModel>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Resets the view's error code to 0 before each request starts.
                view.onErrorCode(0);
            }

            @Override
            public BaseBean<ArticalDetailsModel> convertSuccess(Response response) throws IOException {
                // The body is read as a string once here; convertSuccess runs before onSuccess,
                // which receives the parsed bean.
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean<ArticalDetailsModel>>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean<ArticalDetailsModel> resp, Call call, Response response) {
                // A null bean skips both onResult and showError, so the view only sees hideLoading
                // from onAfter.
                if (resp != null) {
                    if (resp.getResult() == ApiCode.SUCCESS) {
                        article = resp.getData();
                        view.onResult(resp.getData(), "", 0);
                    } else {
                        // A non-SUCCESS result with an empty or missing message still calls
                        // showError, passing an empty string.
                        view.showError(StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "");
                    }
                }
            }

            @Override
            public void onAfter(@Nullable BaseBean<ArticalDetailsModel> responseBaseBean, @Nullable Exception e) {
                super.onAfter(responseBaseBean, e);
                // onAfter runs after both the success and error paths, so loading is hidden either
                // way.
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

        });

    }

    public void markArticle(String id, final String action, final ResultView view) {
        HashMap<String, String> map = new HashMap<>();
        // The URL is built from an empty map, while the article_id and status pairs are handed
        // separately to requestPost.
        String url = HttpUtils.buildUrlWithParams(context,
                "https://api.shop.example/api/shop/app/v1/article/mark/add", map);
        Map<String, String> params = new HashMap<>();
        params.put("article_id", id);
        params.put("status", action);
        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean resp, Call call, Response response) {
                if (resp != null) {
                    if (resp.getResult() == ApiCode.SUCCESS) {
                        // The action string is echoed back as the second onResult argument so the
                        // view can tell which mark was applied.
                        view.onResult(resp, action, 0);
                    } else {
                        view.showError(StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onAfter(@Nullable BaseBean responseBaseBean, @Nullable Exception e) {
                super.onAfter(responseBaseBean, e);
                view.hideLoading();
            }


        });

    }

    /**
     * Precondition: fetchDetail must have succeeded first, because article is null before that;
     * getGoods() must also return non-null for the item id to be read.
     */
    public String getItemId() {
        return article.getGoods().getItem_id();
    }

}
