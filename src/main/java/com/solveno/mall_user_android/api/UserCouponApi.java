/*
 * Loads the user's coupons from the shop backend into two separate lists, chosen by the
 * user_coupon_available flag: "1" fills the available list and any other value fills the
 * unavailable one. Each successful page either replaces or extends the matching list, depending on
 * index. The raw page is also handed to the ResultView with the flag as its tag. Both lists live
 * as long as this object and are returned directly by the getters.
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
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.CouponFragmentBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ResultView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class UserCouponApi {
    private Context context;
    private List<CouponFragmentBean.CouponsBean> availableCoupons;
    private List<CouponFragmentBean.CouponsBean> unavailableCoupons;

    public UserCouponApi(Context context) {
        this.context = context;
        // Created here, so the getters never return null, even before any load.
        availableCoupons = new ArrayList<>();
        unavailableCoupons = new ArrayList<>();
    }


    /**
     * index is passed to onErrorCode before the request and decides, on success, whether the list
     * is cleared first; userCouponAvailable must not be null, as onSuccess calls equals on it.
     */
    public void loadCoupons(int index, String userCouponAvailable, final ResultView view) {

        Map<String, String> params = new HashMap<>();
        params.put("user_coupon_available", userCouponAvailable);

        HttpUtils.requestGet(context, "https://api.shop.example/api/shop/app/v1/user/coupon", params, new AbsCallback<BaseBean<CouponFragmentBean>>() {
            @Override
            public void onAfter(@Nullable BaseBean<CouponFragmentBean> bean, @Nullable Exception e) {
                super.onAfter(bean, e);
                view.hideLoading();
            }

            @Override
            public BaseBean<CouponFragmentBean> convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                Log.i("api", "我的优惠券列表--" + userCouponAvailable + "---" + json);
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseBean<CouponFragmentBean>>() {}.getType());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(index);
            }

            @Override
            public void onSuccess(BaseBean<CouponFragmentBean> bean, Call call, Response response) {
                if (bean != null) {
                    if (bean.getResult() == ApiCode.SUCCESS) {
                        // Index 2 appends the next page instead of replacing the list
                        if (userCouponAvailable.equals("1")) {
                            // Example: the available list holds 10 coupons and a page of 10
                            // arrives; index 2 leaves 20, while any other index leaves 10.
                            if (index != 2) {
                                availableCoupons.clear();
                            }
                            availableCoupons.addAll(bean.getData().getCoupons());
                        } else {
                            if (index != 2) {
                                unavailableCoupons.clear();
                            }
                            unavailableCoupons.addAll(bean.getData().getCoupons());
                        }
                        // The view gets only this page's data, not the accumulated list;
                        // getAvailableCoupons or getUnavailableCoupons give the running total.
                        view.onResult(bean.getData(), userCouponAvailable, 0);
                    } else {
                        String desc = StringUtils.isNotEmpty(bean.getMessage()) ? bean.getMessage() : "";
                        view.showError(desc);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures go only to the superclass; the view just gets hideLoading from onAfter.
                super.onError(call, response, e);
            }

        });

    }

    /**
     * Returns the live list, so later loads change what a caller already holds.
     */
    public List<CouponFragmentBean.CouponsBean> getAvailableCoupons() {
        return availableCoupons;
    }

    public List<CouponFragmentBean.CouponsBean> getUnavailableCoupons() {
        return unavailableCoupons;
    }
}
