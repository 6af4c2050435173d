/*
 * Sends account requests built from form maps. Most of them go through post, which POSTs to
 * BASE_URL plus a path and reports to a ResultView, and it stores login state only when given a
 * non-null mobile. loginH5 and checkVersion have their own callbacks of the same shape. The two
 * WeChat calls GET the WeChat API through requestWx, and their parameters form a chain: the token
 * request yields what fetchWxUserInfo takes, and a user-info bean is what loginWithWechat sends.
 * Every callback follows the same order: onBefore reports code 0 to onErrorCode, convertSuccess
 * parses the body, then onSuccess or onError runs, and onAfter hides the loading view.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.VersionBean;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ResultView;
import com.solveno.mall_user_android.wxapi.bean.WxTokenBean;
import com.solveno.mall_user_android.wxapi.bean.WxUserInfoBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Account requests: SMS codes, register, password reset, the logins (password, SMS code, WeChat)
 * and the H5 login data. A successful login stores "is_login", the server token under
 * "Authorization" and the mobile under "phone"; loginH5 stores "login_data".
 * The int passed in by the presenters comes back as the code of onResult.
 */
public class AccountModel {

    /**
     * Every server path in this class is appended to this base, including login/h5 and version.
     */
    private static final String BASE_URL = "https://api.mall.example/api/store/app/v1/";
    /**
     * Sent as appid in fetchWxAccessToken.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Sent as secret in fetchWxAccessToken.
     */
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Used for the HTTP helpers and for SharedPrefsHelper when login state is stored.
     */
    private Context context;

    public AccountModel(Context context) {
        this.context = context;
    }

    /**
     * 获取登录、找回密码验证码
     */
    public void requestSmsCode(int type, String mobile, ResultView view) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The type is only echoed back as the onResult code, and the null loginMobile means no
        // login state is stored.
        post("login/smscode", params, type, null, view);
    }

    /**
     * 注册：type 0 获取注册验证码，其他提交手机号、验证码和密码
     */
    public void requestRegister(int type, String mobile, String code, String password, ResultView view) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // For example, type 0 posts only mobile to register/smscode, while type 1 also sends
        // verify and password to register; neither path stores a token.
        if (type == 0) {
            post("register/smscode", params, type, null, view);
        } else {
            params.put("verify", code);
            params.put("password", password);
            post("register", params, type, null, view);
        }
    }

    /**
     * 找回密码：用验证码设置新密码
     */
    public void resetPassword(int type, String mobile, String code, String password, ResultView view) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verify", code);
        params.put("password", password);
        // Passes a null loginMobile, so resetting a password does not log the user in.
        post("password/reset", params, type, null, view);
    }

    /**
     * 登录：有验证码时验证码登录，否则密码登录
     */
    public void loginWithCode(int type, String mobile, String code, String password, ResultView view) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // For example, code "1234" posts mobile and verify to login/code, while an empty code
        // posts mobile and password to login; both pass the mobile so it is saved as "phone".
        if (StringUtils.isNotEmpty(code)) {
            params.put("verify", code);
            post("login/code", params, type, mobile, view);
        } else {
            params.put("password", password);
            post("login", params, type, mobile, view);
        }
    }

    /**
     * 微信登录：用微信用户信息换取登录令牌
     */
    public void loginWithWechat(WxUserInfoBean user, final DataView view) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", user.getOpenid());
        // Missing optional fields are sent as "", so the form always carries all four keys.
        params.put("unionid", StringUtils.isNotEmpty(user.getUnionid()) ? user.getUnionid() : "");
        params.put("nickname", StringUtils.isNotEmpty(user.getNickname()) ? user.getNickname() : "");
        params.put("headimgurl", StringUtils.isNotEmpty(user.getHeadimgurl()) ? user.getHeadimgurl() : "");
        // An empty loginMobile is not null, so the token and is_login are stored, but
        // isNotEmpty("") is false, so "phone" is left unchanged.
        post("login/wechat", params, 0, "", new ResultView() {
            @Override
            public void onResult(Object resultBean, String type, int code) {
                // Adapts the ResultView to the DataView by passing on only the bean and dropping
                // the type and code.
                view.showData(resultBean);
            }

            @Override
            public void onErrorCode(int code) {
                view.onErrorCode(code);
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

    /**
     * 获取 H5 页面登录用的 login_data
     */
    public void loginH5(final ResultView view) {
        // No form fields are sent; the request body below is an empty map as well.
        String url = HttpUtils.buildUrlWithParams(context, BASE_URL + "login/h5", new HashMap<String, String>());
        HttpUtils.requestPost(context, url, new HashMap<String, String>(), new AbsCallback<BaseBean>() {
            // Each request gets its own anonymous callback, so this value set in convertSuccess is
            // read only by the same request's onSuccess.
            private String loginData;

            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                JSONObject object = new JSONObject(json);
                // getBoolean throws if "result" is missing or not a boolean, and the exception
                // fails the request.
                if (object.getBoolean("result")) {
                    loginData = object.getJSONObject("data").getString("login_data");
                }
                // Parses the saved string again, because the response body can be read only once.
                return new Gson().fromJson(json, BaseBean.class);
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
                // A null bean ends here without a message, and onAfter still hides the loading
                // view.
                if (null == bean)
                    return;
                if (bean.getResult() == ApiCode.SUCCESS) {
                    // Stored only when the parsed result equals ApiCode.SUCCESS, even though
                    // loginData was read in convertSuccess.
                    SharedPrefsHelper.getInstance(context).putString("login_data", loginData);
                    view.onResult(bean, "", 0);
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

    /**
     * 检查版本：随当前版本号查询最新版本
     */
    public void checkVersion(String versionName, final ResultView view) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", "android");
        params.put("version_number", versionName);
        // Sent as a GET with the query fields channel and version_number.
        HttpUtils.requestGet(context, BASE_URL + "version", params, new AbsCallback<BaseBean<VersionBean>>() {
            @Override
            public BaseBean<VersionBean> convertSuccess(Response response) throws Exception {
                // The TypeToken keeps the generic type, so data is parsed as a VersionBean rather
                // than as a map.
                return new Gson().fromJson(response.body().string(), new TypeToken<BaseBean<VersionBean>>() {
                }.getType());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseBean<VersionBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<VersionBean> bean, Call call, Response response) {
                if (null == bean)
                    return;
                if (bean.getResult() == ApiCode.SUCCESS) {
                    // Only the VersionBean inside the reply is passed on, with an empty type and
                    // code 0.
                    view.onResult(bean.getData(), "", 0);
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

    /**
     * 微信授权码换取 access_token 和 openid
     */
    public void fetchWxAccessToken(String code, DataView<WxTokenBean> view) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", WX_APP_ID);
        params.put("secret", WX_APP_SECRET);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        requestWx("https://api.weixin.qq.com/sns/oauth2/access_token", params, WxTokenBean.class, view);
    }

    /**
     * 获取微信用户信息
     */
    public void fetchWxUserInfo(String accessToken, String openid, DataView<WxUserInfoBean> view) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        requestWx("https://api.weixin.qq.com/sns/userinfo", params, WxUserInfoBean.class, view);
    }

    /**
     * WeChat replies carry no result flag; a non-zero errcode is reported with its errmsg.
     */
    private <T> void requestWx(String url, Map<String, String> params, final Class<T> beanClass, final DataView<T> view) {
        // The WeChat calls use GET and pass no result check to onSuccess; the only failure test is
        // the errcode in convertSuccess.
        HttpUtils.requestGet(context, url, params, new AbsCallback<T>() {
            @Override
            public T convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                JSONObject object = new JSONObject(json);
                // optInt gives 0 when errcode is absent, so a normal reply passes; any non-zero
                // errcode throws with errmsg, which reaches onError and then showError.
                if (object.optInt("errcode") != 0) {
                    throw new Exception(object.optString("errmsg"));
                }
                // Parses the same saved string into the caller's class, because the body was
                // already consumed.
                return new Gson().fromJson(json, beanClass);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable T response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(T bean, Call call, Response response) {
                if (null == bean)
                    return;
                view.showData(bean);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * POSTs the form to BASE_URL + path and reports onResult(bean, "", code). When loginMobile is
     * not null the reply is a login: data.token is stored as the login token.
     */
    private void post(String path, Map<String, String> params, final int code, final String loginMobile, final ResultView view) {
        // The URL carries no fields of its own; params go in the POST form body.
        String url = HttpUtils.buildUrlWithParams(context, BASE_URL + path, new HashMap<String, String>());
        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {
            // Set only for login replies whose result is true, and read in onSuccess of the same
            // request.
            private String token;

            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                // Only login calls parse the raw JSON for data.token; other calls go straight to
                // Gson.
                if (loginMobile != null) {
                    JSONObject object = new JSONObject(json);
                    if (object.getBoolean("result")) {
                        token = object.getJSONObject("data").getString("token");
                    }
                }
                return new Gson().fromJson(json, BaseBean.class);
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
                    // Login state is written before onResult, so the view already sees a stored
                    // token when it is notified.
                    if (loginMobile != null) {
                        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(context);
                        prefs.putString("Authorization", token);
                        prefs.putBoolean("is_login", true);
                        if (StringUtils.isNotEmpty(loginMobile)) {
                            prefs.putString("phone", loginMobile);
                        }
                    }
                    // The code is the int the caller passed in, which lets one view tell its
                    // requests apart.
                    view.onResult(bean, "", code);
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
