/*
 * Wraps OkGo for GET and POST calls. Each request URL first passes through apiUrl, which can send
 * api and sns paths to a host named by the mall.api system property. An Authorization header from
 * shared preferences is added only when the user is flagged as logged in and a token is stored.
 * initClient configures the OkGo singleton that requestGet and requestPost use. buildUrlWithParams
 * assembles a query string by hand.
 */
package com.solveno.mall_user_android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;

import java.util.Map;

public class HttpUtils  {
    /**
     * 配置OkGo请求参数
     */
    public static void initClient() {
        //超时时间设置
        OkGo.getInstance().setConnectTimeout(30000).setReadTimeOut(30000).setWriteTimeOut(30000)
                .setCookieStore(new MemoryCookieStore())
                .setCookieStore(new PersistentCookieStore());
    }

    public static String buildUrlWithParams(Context context, String url, final Map<String, String> params) {
        final StringBuilder sb = new StringBuilder();
        // Every pair is prefixed with &, so {a=1} gives url?&a=1 and an empty map gives url?.
        sb.append(url).append("?");
        for (Map.Entry<String, String> paramEntry : params.entrySet()) {
            sb.append("&").append(paramEntry.getKey()).append("=").append(paramEntry.getValue());
        }
        return sb.toString();
    }

    /** With the system property mall.api (e.g. http://127.0.0.1:8080) the mall's API URLs and WeChat's sns URLs go there, keeping the path. */
    public static String apiUrl(String url) {
        String api = System.getProperty("mall.api");
        // Only http or https URLs whose first path segment is api or sns are rewritten: the scheme
        // and host are stripped and the property value is put in front. With the property unset,
        // the URL comes back unchanged.
        return api == null || !url.matches("^https?://[^/]+/(api|sns)/.*") ? url : api + url.replaceFirst("^https?://[^/]+", "");
    }

    /**
     * get请求封装
     *
     * @param url      请求地址
     * @param params   get请求携带的参数
     * @param callback 请求回调，Callback重写类
     */
    public static void requestGet(Context context, String url, Map<String, String> params, AbsCallback callback) {
        // params must not be null, since toString is called on it before the request is built.
        Log.i("lmq", "params: ==" + params.toString());
        url = apiUrl(url);
        // Both the is_login flag and a non-empty stored token are needed for the header; otherwise
        // the request goes out without it. Tagging with the context groups the request under that
        // context in OkGo.
        if (SharedPrefsHelper.getInstance(context).getBoolean("is_login", false) && !TextUtils.isEmpty(SharedPrefsHelper.getInstance(context).getString("Authorization", ""))) {
            HttpHeaders header = new HttpHeaders("Authorization", SharedPrefsHelper.getInstance(context).getString("Authorization", ""));
            OkGo.get(url).tag(context).headers(header).params(params).execute(callback);
        } else {
            OkGo.get(url).tag(context).params(params).execute(callback);
        }
    }

    /**
     * post请求封装
     *
     * @param url      请求地址
     * @param params   post请求携带的参数（map类型，后台以key-value形式接收）
     * @param callback 请求回调，Callback重写类
     */
    public static void requestPost(Context context, String url, Map<String, String> params, AbsCallback callback) {
        // Same rules as the GET path; params are sent as key-value form fields.
        Log.i("lmq", "params: ==" + params.toString());
        url = apiUrl(url);
        if (SharedPrefsHelper.getInstance(context).getBoolean("is_login", false) && !TextUtils.isEmpty(SharedPrefsHelper.getInstance(context).getString("Authorization", ""))) {
            HttpHeaders header = new HttpHeaders("Authorization", SharedPrefsHelper.getInstance(context).getString("Authorization", ""));
            OkGo.post(url).tag(context).headers(header).params(params).execute(callback);
        } else {
            OkGo.post(url).tag(context).params(params).execute(callback);
        }
    }


}
