/*
 * Fetches and cancels after-sale claims over HTTP and reports each outcome to a DataView. Each
 * method builds the endpoint URL through HttpUtils and sends claim_id as its only parameter. It
 * parses the JSON reply with Gson into a BaseBean, then calls the view in a fixed sequence:
 * onErrorCode(0) before sending, showData or showError with the outcome, and hideLoading last. The
 * two methods share only the Context and keep no result state, so each call stands alone.
 */
package com.solveno.mall_user_android.api;

import static com.solveno.mall_user_android.constant.ApiCode.SUCCESS;
import static com.solveno.mall_user_android.utils.StringUtils.isNotEmpty;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.view.DataView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ClaimApi {
    private Context context;
    private String value ;


    /**
     * The context is kept for HttpUtils, which receives it on every request this class sends.
     */
    public ClaimApi(Context context) {
        this.context = context;
        value = "";
    }

    /**
     * Sends a GET with claim_id; on a successful result the view gets the unwrapped
     * OrderAfterSaleBean, not the BaseBean wrapper.
     */
    public void getClaimDetail(String claim_id,DataView dataView){
        HashMap<String , String > headers = new HashMap<>();
        // The headers map is empty here and is handed to HttpUtils along with the base URL; the
        // returned string is the URL the request is sent to.
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/store/app/v1/user/claim/detail" , headers);
        Map<String,String> map = new HashMap<>();
        map.put("claim_id",claim_id);
        HttpUtils.requestGet(context, url, map, new AbsCallback<BaseBean<OrderAfterSaleBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Code 0 goes to the view before each request leaves, ahead of any success or
                // error callback.
                dataView.onErrorCode(0);
            }

            @Override
            public BaseBean<OrderAfterSaleBean> convertSuccess(Response response) throws IOException {
                // The body text can be read only once, so it is kept in a local and both logged
                // and parsed from there.
                String data = response.body().string();
                Log.i("debug", "售后详情===" + data);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds an
                // OrderAfterSaleBean inside data instead of a plain map.
                Type type = new TypeToken<BaseBean<OrderAfterSaleBean>>() {
                }.getType();
                BaseBean<OrderAfterSaleBean> baseBean = gson.fromJson(data, type);
                return baseBean;
            }

            @Override
            public void onSuccess(BaseBean<OrderAfterSaleBean> data, Call call, Response response) {
                // A null bean calls neither showData nor showError, so only hideLoading in onAfter
                // reaches the view. A result other than SUCCESS sends the server message, or ""
                // when that message is empty.
                if (data != null) {
                    if (data.getResult() == SUCCESS) {
                        dataView.showData(data.getData());
                    }else {
                        dataView.showError(isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Request and conversion failures arrive here, and the view is passed the
                // exception message, which may itself be null.
                dataView.showError(e.getMessage());
            }

            @Override
            public void onAfter(@Nullable BaseBean<OrderAfterSaleBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                // hideLoading sits in onAfter so the loading state ends on success and failure
                // alike.
                dataView.hideLoading();
            }
        });
    }

    /**
     * Sends a POST with claim_id; unlike getClaimDetail, a successful cancel passes the whole
     * BaseBean to showData because the reply is read without a typed payload.
     */
    public void cancelClaim(String claim_id,DataView dataView){
        HashMap<String , String > headers = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/store/app/v1/user/claim/cancel" , headers);
        Map<String,String> map = new HashMap<>();
        map.put("claim_id",claim_id);
        HttpUtils.requestPost(context, url, map, new AbsCallback<BaseBean>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                dataView.onErrorCode(0);
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String data = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = gson.fromJson(data, type);
                return baseBean;
            }

            @Override
            public void onSuccess(BaseBean data, Call call, Response response) {
                if (data != null) {
                    if (data.getResult() == SUCCESS) {
                        dataView.showData(data);
                    }else {
                        dataView.showError(isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dataView.showError(e.getMessage());
            }

            @Override
            public void onAfter(@Nullable BaseBean data, @Nullable Exception e) {
                super.onAfter(data, e);
                dataView.hideLoading();
            }
        });
    }


}
