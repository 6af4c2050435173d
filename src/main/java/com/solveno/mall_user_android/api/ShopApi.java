/*
 * Wraps the store's product, cart, coupon and order endpoints in one-call methods that report to
 * view callbacks. Each method builds a parameter map, sends it as a GET or POST through HttpUtils,
 * and parses the body with Gson in convertSuccess. In onSuccess it compares the result code with
 * ApiCode.SUCCESS to choose between the view's success method and showError. Every callback calls
 * view.onErrorCode(0) before the request and view.hideLoading() in onAfter. The only shared state
 * is rawResponse, which getSkuDetail writes and getRawResponse reads.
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
import com.solveno.mall_user_android.bean.GoodsDetailsModel;
import com.solveno.mall_user_android.bean.GoodsItemModel;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;
import com.tencent.mm.opensdk.utils.Log;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ShopApi {
    private Context context;
    /**
     * Body text of the most recently converted sku-detail response, or "" before any. Because it
     * is one field, overlapping getSkuDetail calls leave whichever body was converted last.
     */
    private String rawResponse;

    public ShopApi(Context context) {
        this.context = context;
        rawResponse = "";
    }

    /**
     * Sends item_id to the product detail endpoint. On success the parsed GoodsDetailsModel goes
     * to view.onResult with an empty message and code 0.
     */
    public void getProductDetail(String item_id, final ResultView view) {
        String url = "https://api.shop.example/api/store/app/v1/product/app/detail";
        HashMap<String, String> map = new HashMap<>();
        // The URL passes through buildUrlWithParams with an empty map, and item_id travels
        // separately as a request parameter.
        String url2 = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("item_id", item_id);
        // The callback is typed with the full generic BaseBean<GoodsDetailsModel>, matching the
        // TypeToken in convertSuccess so the data arrives as a model object.
        HttpUtils.requestGet(context, url2, params, new AbsCallback<BaseBean<GoodsDetailsModel>>() {
            @Override
            public void onSuccess(BaseBean<GoodsDetailsModel> response, Call call, okhttp3.Response response2) {
                // A null parse result skips both view branches, so the view only gets hideLoading
                // from onAfter.
                if (response != null) {
                    if (response.getResult() == ApiCode.SUCCESS) {
                        view.onResult(response.getData(), "", 0);
                    } else {
                        view.showError(StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "");
                    }
                }
            }

            @Override
            public BaseBean<GoodsDetailsModel> convertSuccess(okhttp3.Response response) throws IOException {
                Type type = new TypeToken<BaseBean<GoodsDetailsModel>>() {
                }.getType();
                String json = response.body().string();
                // Logs the full JSON body at info level before it is parsed, so every detail
                // response appears in the log.
                Log.i("lmq", "商品详情" + json);
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onAfter(@Nullable BaseBean<GoodsDetailsModel> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                // Network and conversion failures show the exception's own message, which can be
                // null.
                view.showError(e.getMessage());
            }

        });
    }

    /**
     * skuId is sent under the key item_id, the same key getProductDetail uses, but to the sku
     * detail endpoint.
     */
    public void getSkuDetail(String skuId, final ResultView view) {
        String url = "https://api.shop.example/api/store/app/v1/product/sku/detail";
        HashMap<String, String> map = new HashMap<>();
        String url2 = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("item_id", skuId);
        // Uses the raw BaseBean with no payload class, so Gson gets no concrete model for the
        // data. The exact JSON is kept in rawResponse as well.
        HttpUtils.requestGet(context, url2, params, new AbsCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response, Call call, okhttp3.Response response2) {
                if (response != null) {
                    if (response.getResult() == ApiCode.SUCCESS) {
                        view.onResult(response.getData(), "", 0);
                    } else {
                        view.showError(StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "");
                    }
                }
            }

            @Override
            public BaseBean convertSuccess(okhttp3.Response response) throws IOException {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                String json = response.body().string();
                // Assigned before parsing, so rawResponse is updated even if fromJson then throws
                // on malformed JSON.
                rawResponse = json;
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onAfter(@Nullable BaseBean response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

        });
    }

    /**
     * Posts sku_id and number to the cart endpoint. amount is forwarded as the caller's string
     * with no checks.
     */
    public void addToCart(String skuId, String amount, final ResultView view) {
        String url = "https://api.shop.example/api/store/app/v1/cart/add";
        HashMap<String, String> map = new HashMap<>();
        String url2 = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("sku_id", skuId);
        params.put("number", amount);
        // A POST, unlike the detail lookups. The parameters go as the request body built by
        // HttpUtils.requestPost.
        HttpUtils.requestPost(context, url2, params, new AbsCallback<BaseBean>() {
            @Override
            public BaseBean convertSuccess(okhttp3.Response response) throws IOException {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                String json = response.body().string();
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onSuccess(BaseBean baseBean, Call call, okhttp3.Response response) {

                if (baseBean != null) {
                    if (baseBean.getResult() == ApiCode.SUCCESS) {
                        // On success the server's message is passed as onResult's message, unlike
                        // the detail calls, which pass "".
                        view.onResult(baseBean, baseBean.getMessage(), 0);
                    } else {
                        view.showError(StringUtils.isNotEmpty(baseBean.getMessage()) ? baseBean.getMessage() : "");
                    }
                }
            }

            @Override
            public void onAfter(@Nullable BaseBean baseBean, @Nullable Exception e) {
                super.onAfter(baseBean, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

        });
    }

    /**
     * Posts item_id to the praise endpoint for the given item.
     */
    public void addPraise(String itemId, final ResultView view) {
        String url = "https://api.shop.example/api/store/app/v1/product/praise/add";
        HashMap<String, String> map = new HashMap<>();
        String url2 = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("item_id", itemId);

        HttpUtils.requestPost(context, url2, params, new AbsCallback<BaseBean>() {
            @Override
            public BaseBean convertSuccess(okhttp3.Response response) throws IOException {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                String json = response.body().string();
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onSuccess(BaseBean baseBean, Call call, okhttp3.Response response) {

                if (baseBean != null) {
                    if (baseBean.getResult() == ApiCode.SUCCESS) {
                        // Passes 1 as the last onResult argument, where every other ResultView
                        // call in this class passes 0.
                        view.onResult(baseBean, "", 1);
                    } else {
                        view.showError(StringUtils.isNotEmpty(baseBean.getMessage()) ? baseBean.getMessage() : "");
                    }
                }
            }

            @Override
            public void onAfter(@Nullable BaseBean baseBean, @Nullable Exception e) {
                super.onAfter(baseBean, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

        });
    }

    /**
     * Fetches the coupons for one item as a BaseListBean and hands the list to view.showList.
     */
    public void getCoupons(final String itemId, final ItemListView view) {
        String url = "https://api.shop.example/api/store/app/v1/coupon/list";
        Map<String, String> params = new HashMap<>();
        params.put("item_id", itemId);
        // The plain URL is used here without buildUrlWithParams, unlike the detail and POST calls.
        HttpUtils.requestGet(context, url, params, new AbsCallback<BaseListBean<CouponBean>>() {
            @Override
            public void onSuccess(BaseListBean<CouponBean> response, Call call, okhttp3.Response response2) {
                if (response != null) {
                    if (response.getResult() == ApiCode.SUCCESS) {
                        view.showList(response.getData());
                    } else {
                        view.showError(StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "");
                    }
                }
            }

            @Override
            public BaseListBean<CouponBean> convertSuccess(okhttp3.Response response) throws IOException {
                // A list wrapper type, so Gson fills a list of CouponBean rather than a single
                // object.
                Type type = new TypeToken<BaseListBean<CouponBean>>() {
                }.getType();
                String json = response.body().string();
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onAfter(@Nullable BaseListBean<CouponBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            // Only the superclass sees errors here. The view gets no showError call, just
            // hideLoading from onAfter.
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    /**
     * Same flow as getCoupons, but for recommended goods tied to the given item.
     */
    public void getRecommendations(String itemId, final ItemListView view) {
        String url = "https://api.shop.example/api/store/app/v1/product/recommend";
        Map<String, String> params = new HashMap<>();
        params.put("item_id", itemId);
        HttpUtils.requestGet(context, url, params, new AbsCallback<BaseListBean<GoodsItemModel>>() {
            @Override
            public void onSuccess(BaseListBean<GoodsItemModel> response, Call call, okhttp3.Response response2) {
                if (response != null) {
                    if (response.getResult() == ApiCode.SUCCESS) {
                        view.showList(response.getData());
                    } else {
                        view.showError(StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "");
                    }
                }
            }

            @Override
            public BaseListBean<GoodsItemModel> convertSuccess(okhttp3.Response response) throws IOException {
                // Parses into a list of GoodsItemModel, which showList receives unchanged.
                Type type = new TypeToken<BaseListBean<GoodsItemModel>>() {
                }.getType();
                String json = response.body().string();
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onAfter(@Nullable BaseListBean<GoodsItemModel> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            // As in getCoupons, failures are not forwarded to the view beyond hideLoading.
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    /**
     * Redeems a coupon code by POST. On success the response and the server's message go to
     * onResult.
     */
    public void exchangeCoupon(String couponCode, final ResultView view) {
        String url = "https://api.shop.example/api/store/app/v1/coupon/exchange";
        HashMap<String, String> map = new HashMap<>();
        String url2 = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("coupon_code", couponCode);
        HttpUtils.requestPost(context, url2, params, new AbsCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response, Call call, okhttp3.Response response2) {
                if (response != null) {
                    if (response.getResult() == ApiCode.SUCCESS) {
                        view.onResult(response, response.getMessage(), 0);
                    } else {
                        view.showError(StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "");
                    }
                }
            }

            @Override
            public BaseBean convertSuccess(okhttp3.Response response) throws IOException {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                String json = response.body().string();
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onAfter(@Nullable BaseBean response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

        });
    }

    /**
     * Validates an order by POST. devId is sent as paid_type, couponId as user_coupon_id and cash
     * as is_use_cash_point, and each value is put into the map exactly as passed.
     */
    public void checkOrder(String skus, String addressId, String devId, String couponId, String cash, final DataView<BaseBean> view) {
        String url = "https://api.shop.example/api/store/app/v1/order/check";
        HashMap<String, String> map = new HashMap<>();
        String url2 = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("skus", skus);
        params.put("address_id", addressId);
        params.put("paid_type", devId);
        params.put("user_coupon_id", couponId);
        params.put("is_use_cash_point", cash);
        // Raw BaseBean again: the view gets the whole wrapper, and any payload inside is not bound
        // to a model class.
        HttpUtils.requestPost(context, url2, params, new AbsCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response, Call call, okhttp3.Response response2) {
                if (response != null) {
                    if (response.getResult() == ApiCode.SUCCESS) {
                        // On success the whole BaseBean goes to DataView.showData, so the caller
                        // reads the code, message and data itself.
                        view.showData(response);
                    } else {
                        // On a non-success code the server's message, or "" when it is empty, is
                        // the only thing shown. showData is not called.
                        view.showError(StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "");
                    }
                }
            }

            @Override
            public BaseBean convertSuccess(okhttp3.Response response) throws IOException {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                String json = response.body().string();
                return new Gson().fromJson(json, type);
            }

            @Override
            public void onAfter(@Nullable BaseBean response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

        });
    }

    /**
     * Returns "" until a getSkuDetail response has been converted, then the latest body. Reading
     * it inside that request's onResult gives the JSON matching the result just delivered.
     */
    public String getRawResponse() {
        return rawResponse;
    }
}
