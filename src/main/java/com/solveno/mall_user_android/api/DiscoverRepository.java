/*
 * Fetches the discover screen's home payload and pages of articles over HTTP GET and reports each
 * outcome to a view callback. Both loaders parse the body with Gson into BaseBean<FindBean> and
 * check the result flag. The last good payloads are kept in fields: discoverData for the home
 * data, and articles, which getArticles returns. Each request calls view.onErrorCode(0) before it
 * is sent and view.hideLoading() once it finishes, and transport failures reach view.showError.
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
import com.solveno.mall_user_android.bean.FindBean;
import com.solveno.mall_user_android.bean.home.NRecommendArticlesBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ResultView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DiscoverRepository {

    /**
     * Last home payload received. It stays null until loadHome succeeds and is only written, never
     * read, in this class.
     */
    private FindBean discoverData;
    private Context context;
    /**
     * Starts as an empty list so getArticles returns a list before the first load. Each successful
     * loadArticles replaces it with the server's list, which may itself be null if the payload
     * carries none.
     */
    private List<NRecommendArticlesBean> articles;

    public DiscoverRepository(Context context) {
        this.context = context;
        articles = new ArrayList<>();
    }

    /**
     * sortByLocation is a boxed Boolean, so passing null throws NullPointerException when it is
     * unboxed here. When it is true, location_sort=1 and the stored goods_lng and goods_lat are
     * sent; when it is false, no parameters are sent.
     */
    public void loadHome(Boolean sortByLocation, final DataView view) {
        String url = "https://api.shop.example/api/store/app/v1/discover/home";
        Map<String, String> params = new HashMap<>();
        if (sortByLocation) {
            params.put("location_sort", "1");
            params.put("goods_lng", SharedPrefsHelper.getInstance(context).getString("goods_lng"));
            params.put("goods_lat", SharedPrefsHelper.getInstance(context).getString("goods_lat"));
        }

        HttpUtils.requestGet(context, url, params, new AbsCallback<BaseBean<FindBean>>() {
            @Override
            public BaseBean<FindBean> convertSuccess(Response response) throws IOException {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // FindBean inside the BaseBean instead of leaving the data untyped.
                Type type = new TypeToken<BaseBean<FindBean>>() {
                }.getType();
                // body().string() reads the whole body into memory and can be consumed only once
                // per response.
                String json = response.body().string();
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onSuccess(BaseBean<FindBean> worldResponse, Call call, Response response) {
                // A null parse result, such as from an empty body, is dropped: neither showData
                // nor showError runs, and only hideLoading from onAfter reaches the view.
                if (null != worldResponse) {
                    if (worldResponse.getResult() == ApiCode.SUCCESS) {
                        discoverData = worldResponse.getData();
                        view.showData(discoverData);
                    } else {
                        // A null or empty server message becomes "", so this branch never passes
                        // null to showError.
                        view.showError(StringUtils.isNotEmpty(worldResponse.getMessage()) ? worldResponse.getMessage() : "");
                    }
                }
            }

            @Override
            public void onAfter(@Nullable BaseBean<FindBean> worldResponse, @Nullable Exception e) {
                super.onAfter(worldResponse, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

        });
    }

    /**
     * The type argument is not sent. Only page goes out as a request parameter, and
     * buildUrlWithParams gets an empty map.
     */
    public void loadArticles(int type, int page, final ResultView view) {
        HashMap<String, String> map = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/store/app/v1/discover/article", map);
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        HttpUtils.requestGet(context, url, params, new AbsCallback<BaseBean<FindBean>>() {
            @Override
            public BaseBean<FindBean> convertSuccess(Response response) throws IOException {
                Type type = new TypeToken<BaseBean<FindBean>>() {
                }.getType();
                String json = response.body().string();
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onSuccess(BaseBean<FindBean> findBeanBaseBean, Call call, Response response) {

                if (findBeanBaseBean != null) {
                    if (findBeanBaseBean.getResult()) {
                        // Assumes data is present whenever the result flag is set. The new list
                        // replaces the stored one instead of being appended, so getArticles
                        // reflects only the latest page.
                        articles = findBeanBaseBean.getData().getArticle();
                        // The whole response goes to the view, not just the list, with an empty
                        // message and code 0.
                        view.onResult(findBeanBaseBean, "", 0);
                    } else {
                        view.showError(findBeanBaseBean.getMessage());
                    }
                }
            }

            @Override
            public void onAfter(@Nullable BaseBean<FindBean> worldResponse, @Nullable Exception e) {
                super.onAfter(worldResponse, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

        });
    }

    /**
     * Returns the stored reference itself, so callers see whatever the last successful
     * loadArticles assigned.
     */
    public List<NRecommendArticlesBean> getArticles() {
        return articles;
    }
}
