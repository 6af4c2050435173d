/*
 * Wraps the cart, SKU detail and order check endpoints, sending each request through HttpUtils and
 * reporting to an ItemListView, ResultView or DataView. Every request uses the same callback
 * sequence: onBefore resets the view's error code to 0, convertSuccess reads the body and parses
 * it with Gson, onSuccess sends a SUCCESS result to the view's success method and any other result
 * to showError, onError shows the exception message, and onAfter hides loading. The only state
 * shared between calls is skuDetailJson, which is written while a SKU detail response is parsed
 * and read back through getSkuDetailJson.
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
import com.solveno.mall_user_android.bean.CartItemModel;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CartApi {

    private Context context;
    private String defaultText;
    /**
     * Raw JSON of the most recent SKU detail response. It is an empty string until fetchSkuDetail
     * receives a body and is overwritten by each later one.
     */
    private String skuDetailJson;

    public CartApi(Context context) {
        this.context = context;
        this.defaultText = "";
        skuDetailJson = "";

    }

    /**
     * GETs the cart with no query parameters and hands the parsed list to showList on success.
     */
    public void fetchCart(final ItemListView listView) {
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.requestGet(context, "https://api.shop.example/api/shop/app/v1/cart", map,
                new AbsCallback<BaseListBean<CartItemModel>>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Clears any earlier error code on the list view before the request starts.
                listView.onErrorCode(0);
            }

            @Override
            public BaseListBean<CartItemModel> convertSuccess(Response response) throws IOException {
                // convertSuccess runs before onSuccess and reads the body once. A body that Gson
                // parses to null reaches onSuccess as null, and then nothing is shown.
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseListBean<CartItemModel>>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseListBean<CartItemModel> resp, Call call, Response response) {
                if (resp != null) {
                    if (resp.getResult() == ApiCode.SUCCESS) {
                        listView.showList(resp.getData());
                    } else {
                        // A failed result with an empty or missing message still calls showError,
                        // passing an empty string rather than skipping the call.
                        listView.showError(StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "");
                    }
                }
            }

            @Override
            public void onAfter(@Nullable BaseListBean<CartItemModel> responseBaseBean, @Nullable Exception e) {
                super.onAfter(responseBaseBean, e);
                // Runs after both the success and error paths, so the loading state ends either
                // way.
                listView.hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Request failures arrive here. The exception's message can be null and is passed
                // on as it is.
                listView.showError(e.getMessage());
            }

        });

    }

    /**
     * Chooses the path and params from type. Types 1 and 4 delete the SKU, type 2 sends number
     * with type MINUS to cart/update, and type 3 sends number with type PLUS. Example: type 3 with
     * quantity 2 posts sku_id, number "2" and PLUS to cart/update. Any other type leaves the URL
     * at the base path and sends only sku_id.
     */
    public void updateQuantity(final int type, String skuId, int quantity, final ResultView view) {
        Map<String, String> params = new HashMap<>();
        String url = "https://api.shop.example/api/shop/app/v1/";
        params.put("sku_id", skuId);
        switch (type) {
            case 1:
            case 4:
                url += "cart/delete";
                break;
            case 2:
                // The quantity becomes text by string concatenation, so 5 is sent as "5".
                params.put("number", "" + quantity);
                params.put("type", "MINUS");
                url += "cart/update";
                break;
            case 3:
                params.put("number", "" + quantity);
                params.put("type", "PLUS");
                url += "cart/update";
                break;
        }
        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Resets the view's error code before the update or delete starts.
                view.onErrorCode(0);
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean resp, Call call, Response response) {
                if (resp != null) {
                    if (resp.getResult() == ApiCode.SUCCESS) {
                        // Echoes type as the third argument so the view can tell a delete from a
                        // MINUS or PLUS update; the second argument is the server's message, which
                        // may be empty.
                        view.onResult(resp, resp.getMessage(), type);
                    } else {
                        view.showError(StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());

            }

            @Override
            public void onAfter(@Nullable BaseBean responseBaseBean, @Nullable Exception e) {
                super.onAfter(responseBaseBean, e);
                view.hideLoading();
            }


        });

    }

    /**
     * Posts sku_id to cart/delete, the same request as updateQuantity types 1 and 4, but reports
     * -1 as the code so the view can tell this path from those.
     */
    public void removeFromCart(String skuId, final ResultView view) {
        Map<String, String> params = new HashMap<>();
        String url = "https://api.shop.example/api/shop/app/v1/";
        params.put("sku_id", skuId);
        url += "cart/delete";
        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean resp, Call call, Response response) {
                if (resp != null) {
                    if (resp.getResult() == ApiCode.SUCCESS) {
                        view.onResult(resp, resp.getMessage(), -1);
                    } else {
                        view.showError(StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());

            }

            @Override
            public void onAfter(@Nullable BaseBean responseBaseBean, @Nullable Exception e) {
                super.onAfter(responseBaseBean, e);
                view.hideLoading();
            }


        });

    }

    /**
     * quantity is already text and is sent unchanged as the number param; success reports code 0
     * with the server's message.
     */
    public void addToCart(String skuId, String quantity, final ResultView view) {
        HashMap<String, String> map = new HashMap<>();
        // The URL is built by HttpUtils from an empty map, while sku_id and number are handed
        // separately to requestPost.
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/shop/app/v1/cart/add", map);
        Map<String, String> params = new HashMap<>();
        params.put("sku_id", skuId);
        params.put("number", quantity);
        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean resp, Call call, Response response) {
                if (resp != null) {
                    if (resp.getResult() == ApiCode.SUCCESS) {
                        view.onResult(resp, resp.getMessage(), 0);
                    } else {
                        view.showError(StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());

            }

            @Override
            public void onAfter(@Nullable BaseBean responseBaseBean, @Nullable Exception e) {
                super.onAfter(responseBaseBean, e);
                view.hideLoading();
            }


        });

    }

    /**
     * GETs the SKU detail for item_id and passes only the data part of the bean to onResult. The
     * full raw JSON stays in skuDetailJson for getSkuDetailJson.
     */
    public void fetchSkuDetail(String itemId, final ResultView view) {
        HashMap<String, String> map = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context,
                "https://api.shop.example/api/shop/app/v1/product/sku/detail", map);

        Map<String, String> params = new HashMap<>();
        params.put("item_id", itemId);

        HttpUtils.requestGet(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                // The raw text is saved before parsing and before the result code is checked, so a
                // failed or unparsable response still replaces skuDetailJson.
                String json = response.body().string();
                // Keep the raw response for later use
                skuDetailJson = json;
                return new Gson().fromJson(json, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean resp, Call call, Response response) {
                if (resp != null) {
                    if (resp.getResult() == ApiCode.SUCCESS) {
                        // Only the data part reaches the view, with an empty message and code 0.
                        view.onResult(resp.getData(), "", 0);
                    } else {
                        view.showError(StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());

            }

            @Override
            public void onAfter(@Nullable BaseBean responseBaseBean, @Nullable Exception e) {
                super.onAfter(responseBaseBean, e);
                view.hideLoading();
            }

        });

    }

    /**
     * Posts skus, address_id, paid_type and user_coupon_id to order/check. On success the whole
     * bean, not only its data, goes to showData.
     */
    public void checkOrder(String skus, String addressId, String paidType, String userCouponId, final DataView dataView) {
        HashMap<String, String> map = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context,
                "https://api.shop.example/api/shop/app/v1/order/check", map);

        Map<String, String> params = new HashMap<>();
        params.put("skus", skus);
        params.put("address_id", addressId);
        params.put("paid_type", paidType);
        // Each argument is put as given, and a null argument is stored in the map as null.
        params.put("user_coupon_id", userCouponId);

        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                dataView.onErrorCode(0);
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean resp, Call call, Response response) {
                if (resp != null) {
                    if (resp.getResult() == ApiCode.SUCCESS) {
                        dataView.showData(resp);
                    } else {
                        // As in the other methods, a failed result with no message calls showError
                        // with an empty string.
                        dataView.showError(StringUtils.isNotEmpty(resp.getMessage()) ? resp.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dataView.showError(e.getMessage());

            }

            @Override
            public void onAfter(@Nullable BaseBean responseBaseBean, @Nullable Exception e) {
                super.onAfter(responseBaseBean, e);
                dataView.hideLoading();
            }

        });

    }

    /**
     * Returns an empty string until a SKU detail response has been read; after that it returns the
     * last raw body.
     */
    public String getSkuDetailJson() {
        return skuDetailJson;
    }
}
