/*
 * Drives the checkout requests of the shop backend: loading the default address, validating a
 * mobile number, checking and creating an order, creating a payment and deleting a cart item.
 * Every method uses the same OkGo callback shape as the other API classes. This class also keeps
 * state between calls: the default address, the payment_sn of the last payment, and the sku ids
 * and per-item identifiers from the last order check. checkOrder fills its fields while converting
 * the raw JSON and reads them back in onSuccess, so those two steps share them. The getters expose
 * the latest values after the matching request has succeeded.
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
import com.solveno.mall_user_android.bean.AddressBean;
import com.solveno.mall_user_android.bean.AliPayBean;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.ConfirmOrderBean;
import com.solveno.mall_user_android.bean.OrderBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ResultView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {
    private Context context;
    /**
     * Set only by a successful loadDefaultAddress; null before that.
     */
    private AddressBean address;
    /**
     * Holds data.sku_ids from the last order check whose JSON result was true; it is copied into
     * each OrderBean that checkOrder delivers.
     */
    private String skuIds = "";
    /**
     * Empty until createPayment succeeds, then the payment_sn of the latest payment.
     */
    private String paymentSn = "";
    /**
     * Entry i belongs to item i of the last checked order.
     */
    private List<String> skuIdentifiers = new ArrayList<>();

    public OrderApi(Context context) {
        this.context = context;
    }

    public void loadDefaultAddress(final ResultView view) {

        HashMap<String, String> params = new HashMap<>();
        // The default address request sends no parameters; a success stores the address before
        // telling the view, so getAddress already returns it when onResult runs.
        HttpUtils.requestGet(context, "https://api.shop.example/api/shop/app/v1/user/address/default", params, new AbsCallback<BaseBean<AddressBean>>() {


            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Every request in this class passes 0 to onErrorCode before it is sent.
                view.onErrorCode(0);
            }


            @Override
            public BaseBean<AddressBean> convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseBean<AddressBean>>() {}.getType());
            }

            @Override
            public void onAfter(@Nullable BaseBean<AddressBean> bean, @Nullable Exception e) {
                super.onAfter(bean, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<AddressBean> bean, Call call, Response response) {
                if (bean != null) {
                    if (bean.getResult() == ApiCode.SUCCESS) {
                        address = bean.getData();
                        // The address object that was just stored is passed on with the tag
                        // "address" and code 0.
                        view.onResult(bean.getData(), "address",0);
                    } else {
                        String desc = StringUtils.isNotEmpty(bean.getMessage()) ? bean.getMessage() : "";
                        view.showError(desc);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures here go only to the superclass; hideLoading in onAfter still runs.
                super.onError(call, response, e);
            }


        });
    }
    public AddressBean getAddress() {
        return address;
    }
    public String getPaymentSn() {
        return paymentSn;
    }
    public List<String> getSkuIdentifiers() {
        return skuIdentifiers;
    }

    public void validateMobile(String mobile, final ResultView view) {

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The mobile number is the only parameter, and the response is parsed into a raw BaseBean,
        // so its data arrives as whatever Gson builds for an untyped value.
        HttpUtils.requestGet(context, "https://api.shop.example/api/shop/app/v1/order/isvalidate", params, new AbsCallback<BaseBean>() {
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
                        // Only data whose text is exactly "no" yields code 0; any other value
                        // yields code 1. Both cases use the tag "order/isvalidate", so the view
                        // reads the check from the code argument rather than from the bean.
                        if (bean.getData().toString().equals("no")){
                            view.onResult(bean, "order/isvalidate",0);
                        }else {
                            view.onResult(bean, "order/isvalidate",1);
                        }
                    } else {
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

    /**
     * Posts a new order. Each text field is sent only when StringUtils.isNotEmpty accepts it, so a
     * blank note or coupon id is left out of the body rather than sent empty. The parsed
     * ConfirmOrderBean goes to showData.
     */
    public void createOrder(String skus, String addressId, String addressName, String addressMobile,
                            String verify, String paidType, String note,String userCouponId,String source,String useCashPoint, final DataView view) {

        HashMap<String, String> params = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/shop/app/v1/order/create", params);
        Map<String, String> map = new HashMap<>();
        if (StringUtils.isNotEmpty(skus)) {
            map.put("skus", skus);
        }
        if (StringUtils.isNotEmpty(addressId)) {
            map.put("address_id", addressId);
        }
        if (StringUtils.isNotEmpty(addressName)) {
            map.put("address_name", addressName);
        }
        if (StringUtils.isNotEmpty(addressMobile)) {
            map.put("address_mobile", addressMobile);
        }
        if (StringUtils.isNotEmpty(verify)) {
            map.put("verify", verify);
        }
        if (StringUtils.isNotEmpty(paidType)) {
            map.put("paid_type", paidType);
        }
        if (StringUtils.isNotEmpty(note)) {
            map.put("note", note);
        }
        if (StringUtils.isNotEmpty(userCouponId)) {
            map.put("user_coupon_id", userCouponId);
        }
        if (StringUtils.isNotEmpty(source)) {
            map.put("source", source);
        }
        // This key is put without the emptiness check used above, so it is present even when
        // useCashPoint is null or empty; HashMap accepts a null value.
        map.put("is_use_cash_point",useCashPoint);
        HttpUtils.requestPost(context, url, map, new AbsCallback<BaseBean<ConfirmOrderBean>>() {
            @Override
            public void onAfter(@Nullable BaseBean<ConfirmOrderBean> bean, @Nullable Exception e) {
                super.onAfter(bean, e);
                view.hideLoading();
            }

            @Override
            public BaseBean<ConfirmOrderBean> convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                Log.i("api", "creatOrder===" + json);
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseBean<ConfirmOrderBean>>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean<ConfirmOrderBean> bean, Call call, Response response) {
                if (bean != null) {
                    if (bean.getResult() == ApiCode.SUCCESS) {
                        // A SUCCESS code with no data is reported as an error with the server
                        // message, so showData never receives null.
                        if (bean.getData() != null){
                            view.showData(bean.getData());
                        }else {
                            String desc = StringUtils.isNotEmpty(bean.getMessage()) ? bean.getMessage() : "";
                            view.showError(desc);
                        }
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

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }
        });
    }
    /**
     * Posts the chosen skus, address, payment type, coupon and cash point flag to the order check
     * endpoint. Unlike createOrder, all five fields are put without checks, so null or empty
     * values are passed on as they are. The response JSON is read twice: once with org.json to
     * capture sku ids and identifiers, and once with Gson into an untyped BaseBean.
     */
    public void checkOrder(String skus, String addressId,
                            String paidType, String userCouponId, String useCashPoint, final DataView<OrderBean> view) {
        HashMap<String, String> params = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/shop/app/v1/order/check", params);
        Map<String, String> map = new HashMap<>();
        map.put("skus", skus);
        map.put("address_id", addressId);
        map.put("paid_type", paidType);
        map.put("user_coupon_id",userCouponId);
        map.put("is_use_cash_point",useCashPoint);
        HttpUtils.requestPost(context, url, map, new AbsCallback<BaseBean>() {
            @Override
            public void onAfter(@Nullable BaseBean bean, @Nullable Exception e) {
                super.onAfter(bean, e);
                view.hideLoading();
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException, JSONException {
                String json = response.body().string();
                Log.i("api", "check 订单: " + json);
                // getBoolean throws JSONException if "result" is missing or cannot be read as a
                // boolean, and the getters below do the same for their keys. A true result
                // therefore needs data.sku_ids, plus a data.item array with a sku_identifier in
                // each entry.
                JSONObject jsonObject = new JSONObject(json);
                // Keep the sku ids and per-item identifiers from the raw JSON for the parsed order
                if (jsonObject.getBoolean("result")) {
                    JSONObject obj = jsonObject.getJSONObject("data");
                    skuIds = obj.getString("sku_ids");
                    JSONArray jsonArray = obj.getJSONArray("item");
                    // Filled as a new list and put in place whole, so a list already handed out
                    // never changes; the list keeps the response's item order.
                    List<String> identifiers = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String skuIdentifier = jsonArray.getJSONObject(i).getString("sku_identifier");
                        identifiers.add(skuIdentifier);
                    }
                    skuIdentifiers = identifiers;
                }
                // Parsing into the raw BaseBean leaves data untyped; onSuccess turns it into an
                // OrderBean.
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseBean>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean bean, Call call, Response response) {
                if (bean != null) {
                    if (bean.getResult() == ApiCode.SUCCESS) {
                        Gson gson = new Gson();
                        // The untyped data is written back to JSON and read again as an OrderBean,
                        // which gives it its typed fields.
                        OrderBean orderBean = gson.fromJson(gson.toJson(bean.getData()), OrderBean.class);
                        // skuIds was set by convertSuccess, which runs earlier in this same
                        // callback.
                        orderBean.setMskuIds(skuIds);
                        if (orderBean.getItem() != null){
                            // Item i takes the identifier at index i, so both lists must keep the
                            // response order and skuIdentifiers must be at least as long. For
                            // items A and B with identifiers "x" and "y", A gets "x" and B gets
                            // "y"; a shorter identifier list throws IndexOutOfBoundsException.
                            for (int i = 0; i < orderBean.getItem().size(); i++) {
                                orderBean.getItem().get(i).setMsku_identifier(skuIdentifiers.get(i));
                            }
                        }
                        view.showData(orderBean);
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

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }
        });

    }

    /**
     * Creates a payment for an existing order. paymentGateway must not be null, because it is
     * compared with equals, and only the value "ICBCPAY" adds source=android to the body. A
     * success stores payment_sn before showData, so getPaymentSn returns it from then on.
     */
    public void createPayment(String orderSn, String paymentGateway,String useCashPoint, final DataView view) {
        HashMap<String, String> params = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/shop/app/v1/payment/app/create", params);
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("payment_gateway", paymentGateway);
        map.put("is_use_cash_point",useCashPoint);
        if (paymentGateway.equals("ICBCPAY")){
            map.put("source", "android");
        }
        HttpUtils.requestPost(context, url, map, new AbsCallback<BaseBean<AliPayBean>>() {
            @Override
            public void onAfter(@Nullable BaseBean<AliPayBean> bean, @Nullable Exception e) {
                super.onAfter(bean, e);
                view.hideLoading();
            }

            @Override
            public BaseBean<AliPayBean> convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                Log.i("api", "postPayment: " + json);
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseBean<AliPayBean>>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean<AliPayBean> bean, Call call, Response response) {
                if (bean != null) {
                    if (bean.getResult() == ApiCode.SUCCESS) {
                        paymentSn = bean.getData().getPayment_sn();
                        view.showData(bean.getData());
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

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }
        });

    }

    /**
     * Removes one sku from the cart: skuId goes both into the params given to buildUrlWithParams
     * and into the POST body. On SUCCESS the whole BaseBean, not its data, is passed to showData,
     * which matches the DataView<BaseBean> parameter.
     */
    public void deleteCartItem(String skuId, final DataView<BaseBean> view) {
        Map<String, String> params = new HashMap<>();
        params.put("sku_id", skuId);
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/shop/app/v1/cart/delete", params);
        Map<String, String> map = new HashMap<>();
        map.put("sku_id", skuId);
        HttpUtils.requestPost(context, url, map, new AbsCallback<BaseBean>() {
            @Override
            public void onAfter(@Nullable BaseBean bean, @Nullable Exception e) {
                super.onAfter(bean, e);
                view.hideLoading();
            }

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                Log.i("api", "删除 postPayment: " + json);
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseBean>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean bean, Call call, Response response) {
                if (bean != null) {
                    if (bean.getResult() == ApiCode.SUCCESS) {

                        view.showData(bean);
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

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }
        });

    }

}
