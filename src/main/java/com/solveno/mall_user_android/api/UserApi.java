/*
 * Loads and changes the user's account data and keeps parts of the replies on the instance.
 * fetchUserInfo and fetchAboutPage GET their data and, on a success result, store it in fields
 * that getMineInfo, getPageTitle and getPageContent return later; each getter yields null until
 * its request has succeeded once. logout and updateUserInfo POST parameters and report success
 * through onResult with code 1, while the two fetches use code 0. Every callback parses the reply
 * with Gson, sends code 0 to onErrorCode before starting, and calls hideLoading afterwards.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.bean.AboutBean;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.MineBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.UserUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ResultView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UserApi {

    private Context context;

    public UserApi(Context context) {
        this.context = context;
    }

    /**
     * Set only by a successful fetchUserInfo and never cleared, so a later failed fetch or a
     * logout leaves the old value in place.
     */
    private MineBean mineInfo;

    /**
     * GETs the user data with an empty parameter map; the parsed MineBean goes to onResult with an
     * empty message and code 0.
     */
    public void fetchUserInfo(final ResultView view) {
        String commonUrl = "https://api.mall.example/api/store/app/v1/user/info";
        HashMap<String, String> urlParams = new HashMap<>();
        HttpUtils.requestGet(context, commonUrl, urlParams, new AbsCallback<BaseBean<MineBean>>() {
            @Override
            public BaseBean<MineBean> convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                // Writes the full raw reply body to the info log before parsing.
                Log.i("apiLog","result=="+result);
                Type type = new TypeToken<BaseBean<MineBean>>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseBean<MineBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<MineBean> mineBeanBaseBean, Call call, Response response) {
                if (null == mineBeanBaseBean){
                    return;
                }
                if (mineBeanBaseBean.getResult() == ApiCode.SUCCESS){
                    // Stored before onResult is called, so a view that calls getMineInfo from
                    // inside onResult already gets the new data.
                    mineInfo = mineBeanBaseBean.getData();
                    view.onResult(mineBeanBaseBean.getData(),"",0);
                }else{
                    // Any exception thrown from showError in this branch is caught and dropped, so
                    // onSuccess returns normally.
                    try {
                        view.showError(StringUtils.isNotEmpty(mineBeanBaseBean.getMessage()) ? mineBeanBaseBean.getMessage() : "");
                    }catch (Exception e){
                    }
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
     * Returns the cached data without starting a request; null before the first successful
     * fetchUserInfo.
     */
    public MineBean getMineInfo() {
        return mineInfo;
    }

    /**
     * POSTs the stored Authorization value as a request parameter of that name. The local fields
     * of this class, mineInfo included, are left as they were.
     */
    public void logout(final ResultView view) {
        String baseUrl = "https://api.mall.example/api/store/app/v1/login/dismiss";
        HashMap<String, String> urlParams = new HashMap<>();
        baseUrl = HttpUtils.buildUrlWithParams(context, baseUrl, urlParams);
        Map<String, String> params = new HashMap<>();
        // The value is read at call time, so a token stored after this object was made is still
        // used; whatever getString returns for a missing key is sent unchanged.
        params.put("Authorization", SharedPrefsHelper.getInstance(context).getString("Authorization"));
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
            public void onSuccess(BaseBean loginBeanBaseBean, Call call, Response response) {
                if (null == loginBeanBaseBean)
                    return;
                // Success passes the raw bean with an empty message, not the server's, and code 1.
                if (loginBeanBaseBean.getResult() == ApiCode.SUCCESS)
                    view.onResult(loginBeanBaseBean,"", 1);
                else {
                    view.showError(StringUtils.isNotEmpty(loginBeanBaseBean.getMessage()) ? loginBeanBaseBean.getMessage() : "");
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
     * Delegates to UserUtils.getCacheSize. The value is not cached in this object.
     */
    public String getCacheSize() {
        return UserUtils.getCacheSize(context);
    }

    /**
     * POSTs the new nickname and real name as user_nickname and user_realname; null arguments go
     * into the map as is.
     */
    public void updateUserInfo(String nickName, String realName, final ResultView view) {
        String baseUrl = "https://api.mall.example/api/store/app/v1/user/info/setting";
        HashMap<String, String> urlParams = new HashMap<>();
        baseUrl = HttpUtils.buildUrlWithParams(context, baseUrl, urlParams);
        Map<String, String> params = new HashMap<>();
        params.put("user_nickname", nickName);
        params.put("user_realname", realName);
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
            public void onSuccess(BaseBean loginBeanBaseBean, Call call, Response response) {
                if (null == loginBeanBaseBean)
                    return;
                // A success here leaves mineInfo untouched, so getMineInfo keeps returning the old
                // names until fetchUserInfo succeeds again.
                if (loginBeanBaseBean.getResult() == ApiCode.SUCCESS)
                    view.onResult(loginBeanBaseBean,"",1);
                else {
                    view.showError(StringUtils.isNotEmpty(loginBeanBaseBean.getMessage()) ? loginBeanBaseBean.getMessage() : "");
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
     * Title and content of the last successful fetchAboutPage; both stay null until then and are
     * never cleared.
     */
    private String pageTitle;
    private String pageContent;

    /**
     * GETs the page chosen by the page_code parameter, copies its title and content into the
     * fields above, then passes the whole AboutBean to onResult with code 0.
     */
    public void fetchAboutPage(final ResultView view) {
        String commonUrl = "https://api.mall.example/api/store/app/v1//page";
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("page_code", "about_starpye");
        HttpUtils.requestGet(context, commonUrl, urlParams, new AbsCallback<BaseBean<AboutBean>>() {
            @Override
            public BaseBean<AboutBean> convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                // Logs the raw reply before parsing, under the same tag as fetchUserInfo.
                Log.i("apiLog","关于我们 result=="+result);
                Type type = new TypeToken<BaseBean<AboutBean>>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseBean<AboutBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<AboutBean> aboutBeanBaseBean, Call call, Response response) {
                if (null == aboutBeanBaseBean){
                    return;
                }
                if (aboutBeanBaseBean.getResult() == ApiCode.SUCCESS){
                    // Both fields are written before onResult, so getPageTitle and getPageContent
                    // already hold the new text inside that call.
                    pageTitle = aboutBeanBaseBean.getData().getPage_title();
                    pageContent = aboutBeanBaseBean.getData().getPage_content();
                    view.onResult(aboutBeanBaseBean.getData(),"",0);
                }else{
                    try {
                        // As in fetchUserInfo, an exception from showError is caught and discarded
                        // here.
                        view.showError(StringUtils.isNotEmpty(aboutBeanBaseBean.getMessage()) ? aboutBeanBaseBean.getMessage() : "");
                    }catch (Exception e){
                    }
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
     * Returns the cached title without a request; null until fetchAboutPage has succeeded.
     */
    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Returns the cached content the same way; it is written together with the title, so both come
     * from the same reply.
     */
    public String getPageContent() {
        return pageContent;
    }
}
