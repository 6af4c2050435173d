/*
 * Issues the home screen's server calls, each on the same pattern: build the URL through
 * HttpUtils, fill a form map, send a GET or POST, deserialize the body with Gson, then route the
 * outcome to a view. Every callback passes 0 to onErrorCode before sending and calls hideLoading
 * afterwards. Successes go to onResult or showList, and failures to showError. loadAmapIp reports
 * an amapip_id whose key matches the one loadRecommendArticles sends. Only loadRecommendItems
 * keeps state: it replaces recommendItems with each successful page for later reads through
 * getRecommendItems.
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
import com.solveno.mall_user_android.bean.BaseListBean;
import com.solveno.mall_user_android.bean.home.AMapBean;
import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.bean.home.HomeBean;
import com.solveno.mall_user_android.bean.home.RecommendBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeApi {

    private Context context;
    //推荐清单
    private List<RecommendBean.ItemsBean> recommendItems;

    public HomeApi(Context context){
        this.context  = context;
        recommendItems = new ArrayList<>();
    }


    /**
     * Fetches one page of recommended items by GET and, on success, passes the full response
     * wrapper to the view.
     */
    public void loadRecommendItems(int tab, int page, ResultView view){
        Map<String,String> params = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context,"https://api.shop.example/api/starpye/app/v1/product/recommend/items",params);
        Map<String,String> formPrams = new HashMap<>();
        // The page is sent as text with no range check, so 0 or a negative number goes out as
        // given.
        formPrams.put("page",String.valueOf(page));
        HttpUtils.requestGet(context, url, formPrams, new AbsCallback<BaseBean<RecommendBean>>() {
            @Override
            public BaseBean<RecommendBean> convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean<RecommendBean>>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean<RecommendBean> data, Call call, Response response) {
                if(data != null){
                    // Here the result flag is read directly as a boolean, whereas hitAdvert
                    // compares it with ApiCode.SUCCESS.
                    if(data.getResult()){
                        // The previous list is replaced, not extended: loading page 2 after page 1
                        // leaves only page 2's items here.
                        recommendItems = data.getData().getItems();
                        view.onResult(data,"",0);
                    } else {
                        view.showError(data.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // An exception without a message yields null here, and that value is passed on
                // unchanged.
                view.showError(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The view is given code 0 at the start of each request, before onSuccess or
                // onError can run.
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseBean<RecommendBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                // Runs after both success and error, so the loading state clears whichever way the
                // call ends.
                view.hideLoading();
            }
        });
    }

    /**
     * 获取首页信息
     */
    public void loadHome(ResultView view){
        Map<String,String> params = new HashMap<>();
        // Neither map gets entries, so the request carries only the path plus whatever
        // buildUrlWithParams and requestGet add.
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/starpye/app/v1/home/upper",params);
        Map<String,String> formParams = new HashMap<>();
        HttpUtils.requestGet(context, url, formParams, new AbsCallback<BaseBean<HomeBean>>() {
            @Override
            public BaseBean<HomeBean> convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean<HomeBean>>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean<HomeBean> data, Call call, Response response) {
                if(data != null){
                    if(data.getResult()){
                        // Only the unwrapped HomeBean reaches the view, whereas loadRecommendItems
                        // passes the whole wrapper.
                        view.onResult(data.getData(),"",0);
                    }else {
                        view.showError(data.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseBean<HomeBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }

    /**
     * 获取地理位置信息
     */
    public void loadAmapIp(ResultView view){
        Map<String,String> params = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context,"https://api.shop.example/api/starpye/app/v1/amap/ip",params);
        Map<String,String> formParams = new HashMap<>();
        // Sent as POST with an empty form map.
        HttpUtils.requestPost(context, url, formParams, new AbsCallback<BaseBean<AMapBean>>() {
            @Override
            public BaseBean<AMapBean> convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean<AMapBean>>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean<AMapBean> data, Call call, Response response) {
                if(data != null){
                    if(data.getResult()){
                        // The amapip_id goes out as onResult's string argument;
                        // loadRecommendArticles sends a value under that same amapip_id key.
                        view.onResult(data,data.getData().getAmapip_id(),0);
                    } else {
                        view.showError(data.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseBean<AMapBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }

    /**
     * 获取推荐文章
     */
    public void loadRecommendArticles(String amapIP, ResultView view){
        Map<String,String> params = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context,"https://api.shop.example/api/starpye/app/v1/home/recommend/article",params);
        Map<String,String> formPrams = new HashMap<>();
        // When amapIP fails isNotEmpty, the key is left out and the request is sent without it.
        if(StringUtils.isNotEmpty(amapIP)){
            formPrams.put("amapip_id",amapIP);
        }
        HttpUtils.requestGet(context, url, formPrams, new AbsCallback<BaseBean<HomeBean>>() {
            @Override
            public BaseBean<HomeBean> convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean<HomeBean>>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean<HomeBean> data, Call call, Response response) {
                if(data != null){
                    if(data.getResult()){
                        // Articles arrive inside a HomeBean, the same type loadHome uses, and only
                        // its data reaches the view.
                        view.onResult(data.getData(),"",0);
                    }else {
                        view.showError(data.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseBean<HomeBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }

    /**
     * 获取广告内容
     */
    public void loadAdverts( ItemListView<AdvertBean> view){
        Map<String,String> params = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context,"https://api.shop.example/api/starpye/app/v1/advert",params);
        Map<String,String> formPrams = new HashMap<>();
        // A fixed constant is sent as code on every call; the method takes no other request input.
        formPrams.put("code","__APP_C_START_UP__");
        // The response type is BaseListBean itself, not wrapped in BaseBean, so getResult and
        // getData are read from the list bean directly.
        HttpUtils.requestGet(context, url, formPrams, new AbsCallback<BaseListBean<AdvertBean>>() {
            @Override
            public BaseListBean<AdvertBean> convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseListBean<AdvertBean>>() {}.getType());
            }

            @Override
            public void onSuccess(BaseListBean<AdvertBean> data, Call call, Response response) {
                if(data != null){
                    if(data.getResult()){
                        // getData() is passed straight to showList, and no copy is kept in this
                        // class.
                        view.showList(data.getData());
                    }else {
                        view.showError(data.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseListBean<AdvertBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }

    public void hitAdvert(String advertId, ResultView view){
        Map<String,String> params = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context,"https://api.shop.example/api/starpye/app/v1/advert/hit",params);
        Map<String,String> formParams = new HashMap<>();
        // advert_id is put into the form as given, with no emptiness check.
        formParams.put("advert_id",advertId);
        HttpUtils.requestPost(context, url, formParams, new AbsCallback<BaseBean>() {
            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean data, Call call, Response response) {
                if(data != null){
                    if(data.getResult() == ApiCode.SUCCESS){
                        // On success the server's message is passed as onResult's string argument
                        // instead of an empty string.
                        view.onResult(data,data.getMessage(),0);
                    } else {
                        // Messages that fail isNotEmpty are replaced by "" before reaching the
                        // view.
                        view.showError(StringUtils.isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseBean data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }

    /**
     * Returns the items from the last successful loadRecommendItems response, or the initial empty
     * list; the field reference is returned as is, so callers and this class share one list.
     */
    public List<RecommendBean.ItemsBean> getRecommendItems() {
        return recommendItems;
    }
}
