/*
 * Sends five requests: a version check, the message list, two advert lists told apart by a code
 * parameter, and an advert hit report. Each public method builds a URL and a parameter map, hands
 * them to HttpUtils with an OkGo AbsCallback, and returns before any reply arrives. The callback
 * parses the body with Gson into a BaseBean or BaseListBean, then reports to the view passed in.
 * Every callback sends code 0 to onErrorCode before the request and calls hideLoading in onAfter.
 * A success result goes to showData, showList or onResult, and anything else goes to showError.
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
import com.solveno.mall_user_android.bean.MessageBean;
import com.solveno.mall_user_android.bean.VersionBean;
import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CommonApi {
    private Context context;

    public CommonApi(Context context) {
        this.context = context;
    }

    /**
     * Written only by a successful version check and never cleared, so a later failed check leaves
     * the previous value; null until one succeeds.
     */
    private VersionBean version;

    /**
     * GETs version data with channel=android. The result reaches the view later through showData
     * or showError, not through a return value.
     */
    public void checkVersion(final DataView view) {
        String commonUrl = "https://api.mall.example/api/store/app/v1/version";
        Map<String, String> params = new HashMap<>();
        params.put("channel", "android");
        HttpUtils.requestGet(context, commonUrl, params, new AbsCallback<BaseBean<VersionBean>>() {
            @Override
            public BaseBean<VersionBean> convertSuccess(Response response) throws Exception {
                // Turns the raw reply into the typed bean before onSuccess sees it; an exception
                // thrown here ends the request as a failure instead of reaching onSuccess.
                Gson gson = new Gson();
                // OkHttp lets a response body be read once, so the whole text is taken here and
                // handed to Gson.
                String result = response.body().string();
                // The anonymous TypeToken subclass keeps the generic argument VersionBean, which
                // Gson needs to build the data field as a VersionBean instead of a generic map.
                Type type = new TypeToken<BaseBean<VersionBean>>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Code 0 reaches the view before the request starts; every callback in these three
                // files opens with this same call.
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseBean<VersionBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                // onAfter gets the bean or the exception, either possibly null, so hideLoading
                // runs after both success and failure.
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<VersionBean> versionBeanBaseBean, Call call, Response response) {
                // Gson returns null for an empty body; then no view method other than hideLoading
                // from onAfter is called.
                if (null == versionBeanBaseBean)
                    return;
                // A reply that parsed without trouble can still carry a non-success result, so
                // this field, not the HTTP status, picks the branch.
                if (versionBeanBaseBean.getResult() == ApiCode.SUCCESS) {
                    view.showData(versionBeanBaseBean.getData());
                    version = versionBeanBaseBean.getData();
                } else {
                    // When StringUtils.isNotEmpty rejects the server message, an empty string is
                    // passed to showError instead.
                    view.showError(StringUtils.isNotEmpty(versionBeanBaseBean.getMessage()) ? versionBeanBaseBean.getMessage() : "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network and parse failures arrive here; Exception.getMessage may be null, and
                // that null is passed on to showError.
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Same endpoint, empty parameter map and handling as MessageApi.listMessages; the list goes to
     * showList as received.
     */
    public void fetchMessages(final ItemListView view) {
        String commonUrl = "https://api.mall.example/api/store/app/v1/message/index";
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.requestGet(context, commonUrl, params, new AbsCallback<BaseListBean<MessageBean>>() {
            @Override
            public BaseListBean<MessageBean> convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                Type type = new TypeToken<BaseListBean<MessageBean>>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseListBean<MessageBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseListBean<MessageBean> messageBeanBaseListBean, Call call, Response response) {
                if (null == messageBeanBaseListBean)
                    return;
                if (messageBeanBaseListBean.getResult() == ApiCode.SUCCESS) {
                    view.showList(messageBeanBaseListBean.getData());
                } else {
                    view.showError(StringUtils.isNotEmpty(messageBeanBaseListBean.getMessage()) ? messageBeanBaseListBean.getMessage() : "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Loads adverts with code __APP_C_MAIN_POP__. The URL first goes through buildUrlWithParams
     * with an empty map, then code is sent as a GET parameter on that URL.
     */
    public void fetchPopAdverts(final ItemListView<AdvertBean> view) {
        String baseUrl = "https://api.mall.example/api/store/app/v1/advert";
        HashMap<String, String> urlParams = new HashMap<>();
        baseUrl = HttpUtils.buildUrlWithParams(context, baseUrl, urlParams);
        Map<String, String> params = new HashMap<>();
        params.put("code", "__APP_C_MAIN_POP__");
        HttpUtils.requestGet(context, baseUrl, params, new AbsCallback<BaseListBean<AdvertBean>>() {
            @Override
            public BaseListBean<AdvertBean> convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                Type type = new TypeToken<BaseListBean<AdvertBean>>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseListBean<AdvertBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseListBean<AdvertBean> advertBeanBaseListBean, Call call, Response response) {
                if (null == advertBeanBaseListBean)
                    return;
                // Here getResult() is tested directly, and a false result passes the server
                // message to showError unchanged, with no empty-string fallback.
                if (advertBeanBaseListBean.getResult()) {
                    view.showList(advertBeanBaseListBean.getData());
                } else {
                    view.showError(advertBeanBaseListBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Identical to fetchPopAdverts except that code is __APP_C_FLOATING__; each call gets its own
     * callback and view, so both can be in flight at once.
     */
    public void fetchFloatingAdverts(final ItemListView<AdvertBean> view) {
        String baseUrl = "https://api.mall.example/api/store/app/v1/advert";
        HashMap<String, String> urlParams = new HashMap<>();
        baseUrl = HttpUtils.buildUrlWithParams(context, baseUrl, urlParams);
        Map<String, String> params = new HashMap<>();
        params.put("code", "__APP_C_FLOATING__");
        HttpUtils.requestGet(context, baseUrl, params, new AbsCallback<BaseListBean<AdvertBean>>() {
            @Override
            public BaseListBean<AdvertBean> convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                Type type = new TypeToken<BaseListBean<AdvertBean>>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseListBean<AdvertBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseListBean<AdvertBean> advertBeanBaseListBean, Call call, Response response) {
                if (null == advertBeanBaseListBean)
                    return;
                if (advertBeanBaseListBean.getResult()) {
                    view.showList(advertBeanBaseListBean.getData());
                } else {
                    view.showError(advertBeanBaseListBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * POSTs the advert id as advert_id. HashMap accepts null, so a null pid goes into the map as
     * is.
     */
    public void hitAdvert(String pid, final ResultView view) {
        String baseUrl = "https://api.mall.example/api/store/app/v1/advert/hit";
        HashMap<String, String> urlParams = new HashMap<>();
        baseUrl = HttpUtils.buildUrlWithParams(context, baseUrl, urlParams);
        Map<String, String> params = new HashMap<>();
        params.put("advert_id", pid);
        // BaseBean is parsed without a type argument, so any data in the reply comes back in
        // Gson's generic map or list form; only result and message are read here.
        HttpUtils.requestPost(context, baseUrl, params, new AbsCallback<BaseBean>() {
            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseBean response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean baseBean, Call call, Response response) {
                if (null == baseBean)
                    return;
                if (baseBean.getResult() == ApiCode.SUCCESS) {
                    // The third argument is 0 here, while UserApi.logout and updateUserInfo pass 1
                    // on success.
                    view.onResult(baseBean, baseBean.getMessage(), 0);
                } else {
                    view.showError(StringUtils.isNotEmpty(baseBean.getMessage()) ? baseBean.getMessage() : "");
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
