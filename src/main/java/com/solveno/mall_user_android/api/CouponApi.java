/*
 * Wraps two coupon endpoints of the shop backend: a GET that lists coupons into an ItemListView,
 * and a POST that redeems a coupon code and reports to a ResultView. Each call builds its
 * parameters and hands an OkGo AbsCallback to HttpUtils. The callback parses the raw body with
 * Gson in convertSuccess, then sends a SUCCESS result code to the view's data method and any other
 * code to showError with the server message. The class holds no state besides the Context given to
 * HttpUtils, so its calls may be made in any order.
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
import com.solveno.mall_user_android.bean.CouponBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CouponApi {
    private Context context;


    public CouponApi(Context context) {
        this.context = context;
    }

    public void loadCouponList(final ItemListView view) {

        HashMap<String,String> params=new HashMap<>();

        // The params map is empty, so the list request carries no filters of its own; the callback
        // steps run in OkGo's order: onBefore, convertSuccess, onSuccess or onError, and onAfter
        // last.
        HttpUtils.requestGet(context, "https://api.shop.example/api/shop/app/v1/coupon/list", params, new AbsCallback<BaseListBean<CouponBean>>() {
            @Override
            public void onAfter(@Nullable BaseListBean<CouponBean> bean, @Nullable Exception e) {
                super.onAfter(bean, e);
                // onAfter runs once the request ends, with either a parsed bean or an exception,
                // so the loading state is cleared on success and failure alike.
                view.hideLoading();
            }

            @Override
            public BaseListBean<CouponBean> convertSuccess(Response response) throws IOException {
                // The body can be read only once, so the whole JSON text is taken here; the
                // TypeToken keeps the CouponBean element type, which a plain class literal would
                // lose to erasure.
                String json = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseListBean<CouponBean>>() {}.getType());
            }
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onSuccess(BaseListBean<CouponBean> bean, Call call, Response response) {
                // A null bean leaves the view untouched apart from hideLoading in onAfter.
                if (bean != null) {
                    if (bean.getResult() == ApiCode.SUCCESS) {
                        view.showList(bean.getData());
                    } else {
                        // Any message that StringUtils.isNotEmpty rejects is replaced by an empty
                        // string before it reaches showError.
                        String desc = StringUtils.isNotEmpty(bean.getMessage()) ? bean.getMessage() : "";
                        view.showError(desc);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });

    }

    public void exchangeCoupon(String couponCode, final ResultView view) {
        HashMap<String,String> params=new HashMap<>();
        // An empty params map goes to buildUrlWithParams, and the coupon code travels in the POST
        // body instead.
        String s = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/shop/app/v1/coupon/exchange", params);
        Map<String, String> map = new HashMap<>();
        map.put("coupon_code", couponCode);
        HttpUtils.requestPost(context, s, map, new AbsCallback<BaseBean>() {
            @Override
            public void onAfter(@Nullable BaseBean bean, @Nullable Exception e) {
                super.onAfter(bean, e);
                view.hideLoading();
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseBean>() {}.getType());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onSuccess(BaseBean bean, Call call, Response response) {
                if (bean != null) {
                    if (bean.getResult() == ApiCode.SUCCESS) {
                        // On success the whole bean, not its data, goes to onResult together with
                        // the server message.
                        view.onResult(bean, bean.getMessage(), 0);
                    } else {
                        String desc = StringUtils.isNotEmpty(bean.getMessage()) ? bean.getMessage() : "";
                        view.showError(desc);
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

}
