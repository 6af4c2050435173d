/*
 * Manages a user's saved addresses by loading the list with a GET and, for a given address id,
 * deleting it or marking it as the default with a POST. Each request builds its URL through
 * HttpUtils and handles the reply in an OkGo AbsCallback: convertSuccess parses the body with Gson
 * and onSuccess checks the result against ApiCode.SUCCESS. onBefore resets the view's error code,
 * onAfter hides loading, and onError shows the exception message. Delete and set-default report a
 * rejected result through showError with the server message. A rejected or unparsable list load
 * produces no message at all.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solveno.mall_user_android.bean.AddressBean;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.BaseListBean;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 地址列表
 */

public class AddressListApi {
    /**
     * Passed to HttpUtils on every request and not used for anything else here.
     */
    private Context context;

    public AddressListApi(Context context) {
        this.context = context;
    }

    /**
     * Loads all saved addresses in one GET with no query parameters, and the list is handed to the
     * view in a single showList call.
     */
    public void loadAddressList(final ItemListView<AddressBean> view) {
        String url = "https://api.shop.example/api/starpye/app/v1/user/address/list";
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.requestGet(context, url, map, new AbsCallback<BaseListBean<AddressBean>>() {

            @Override
            public BaseListBean<AddressBean> convertSuccess(Response response) throws IOException {
                String body = response.body().string();
                // The TypeToken subclass keeps the nested generic BaseListBean<AddressBean>, so
                // Gson fills the list with AddressBean objects.
                return new Gson().fromJson(body, new TypeToken<BaseListBean<AddressBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseListBean<AddressBean> data, Call call, Response response) {
                // If data is null or the result is not SUCCESS, showList is skipped and nothing
                // reports the failure. The view only gets hideLoading from onAfter.
                if (data != null && data.getResult() == ApiCode.SUCCESS) {
                    view.showList(data.getData());
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseListBean<AddressBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport and conversion failures land here, and the exception message may be
                // null.
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Deletes one address by id, sent as the POST form field address_id. The URL gets only what
     * buildUrlWithParams adds for an empty map.
     */
    public void deleteAddress(String addressId, final ResultView view) {
        String url = "https://api.shop.example/api/starpye/app/v1/user/address/delete";

        HashMap<String, String> map = new HashMap<>();
        url = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String body = response.body().string();
                return new Gson().fromJson(body, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean data, Call call, Response response) {
                if (data != null) {
                    if (data.getResult() == ApiCode.SUCCESS) {
                        String sendback = new Gson().toJson(data.getData());
                        // Logs the data part re-serialized to JSON before the view is told, for
                        // inspection in logcat.
                        Log.i("AddressListApi", "onSuccess--" + sendback);
                        // Passes the whole BaseBean, the server message and code 0, so the view
                        // has to refresh its own list, because nothing here reloads it.
                        view.onResult(data, data.getMessage(), 0);
                    } else {
                        // An empty string replaces the server message whenever
                        // StringUtils.isNotEmpty rejects it.
                        view.showError(StringUtils.isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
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

            @Override
            public void onAfter(@Nullable BaseBean data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }

    /**
     * Same request shape as deleteAddress, but against the default-address endpoint. The id goes
     * in the address_id body field.
     */
    public void setDefaultAddress(String addressId, final ResultView view) {
        String url = "https://api.shop.example/api/starpye/app/v1/user/address/default";

        HashMap<String, String> map = new HashMap<>();
        url = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("address_id", addressId);
        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String body = response.body().string();
                // Logs the raw body before parsing, so even responses Gson cannot convert show up
                // in logcat.
                Log.i("AddressListApi", "serDefaultAddress: " + body);
                return new Gson().fromJson(body, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean data, Call call, Response response) {
                if (data != null) {
                    if (data.getResult() == ApiCode.SUCCESS) {
                        String sendback = new Gson().toJson(data.getData());
                        Log.i("AddressListApi", "onSuccess--" + sendback);
                        // Reports success through onResult with code 0. Which address is now the
                        // default is left to the caller to reflect.
                        view.onResult(data, data.getMessage(), 0);
                    } else {
                        view.showError(StringUtils.isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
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

            @Override
            public void onAfter(@Nullable BaseBean data, @Nullable Exception e) {
                super.onAfter(data, e);
                // Runs after both success and error, so the loading indicator is hidden in both
                // cases.
                view.hideLoading();
            }
        });
    }
}
