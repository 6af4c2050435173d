/*
 * Handles order detail, cancellation, payment creation and order checking, each as one request
 * whose outcome goes to a DataView. All four follow the same sequence: onErrorCode(0) before
 * sending, parse the JSON reply into a BaseBean, then showData or showError, and hideLoading last.
 * Two of the calls also leave data in fields for later reading. getOrderDetail stores the sku
 * object as JSON text along with the refund tag labels, and createPayment stores the payment
 * serial number. The getters return initial empty values until the matching request has succeeded,
 * so callers should read them only after the view has received data.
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
import com.solveno.mall_user_android.bean.AliPayBean;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.OrderDetailBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.view.DataView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi2 {
    /**
     * Passed to HttpUtils for every request.
     */
    private Context context;
    private String value ;
    /**
     * Empty until createPayment gets a successful reply; each later success overwrites it.
     */
    private String paymentSn;
    /**
     * Raw JSON text of the order's sku object, taken from the latest detail reply whose result
     * flag is true.
     */
    private String skuJson;
    /**
     * Values of the claim_refund_tags object from the latest detail reply whose result flag is
     * true; the same list instance is cleared and refilled each time.
     */
    private List<String> refundTags;


    public OrderApi2(Context context) {
        this.context = context;
        value = "";
        paymentSn="";
        skuJson="";
        refundTags = new ArrayList<>();
    }


    /**
     * Sends order_sn and status as GET parameters. Besides showing the OrderDetailBean, it updates
     * skuJson and refundTags from the same reply.
     */
    public void getOrderDetail(final String order_sn,final String status,final DataView dataView){
        HashMap<String , String > headers = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/store/app/v1/user/order/detail" , headers);
        Map<String,String> map = new HashMap<>();
        map.put("order_sn",order_sn);
        map.put("status",status);
        // Logs the full parameter map before the request goes out.
        Log.i("debug", map+"");

        HttpUtils.requestGet(context, url, map, new AbsCallback<BaseBean<OrderDetailBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                dataView.onErrorCode(0);
            }

            @Override
            public BaseBean<OrderDetailBean> convertSuccess(Response response) throws IOException, JSONException {
                String data = response.body().string();
                Log.i("debug","订单详情=="+data);
                // The reply is parsed twice: first with org.json to pull out the sku object and
                // the refund tags, then with Gson into the typed bean returned below.
                JSONObject object = new JSONObject(data);
                // getBoolean throws JSONException when result is missing or not boolean; when the
                // flag is false, the side fields keep their earlier values.
                if (object.getBoolean("result")) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    // getJSONObject throws JSONException when data, sku or claim_refund_tags is
                    // absent or not an object, so the whole conversion fails and no bean is
                    // returned.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("sku");
                    skuJson = jsonObject1.toString();
                    JSONObject jsonObject2 = jsonObject.getJSONObject("claim_refund_tags");
                    Iterator<String> iterator = jsonObject2.keys();
                    // Clearing first keeps tags from an earlier order from mixing with this one.
                    refundTags.clear();
                    // Only the values are kept, and the keys just drive the loop. Example:
                    // {"1":"Damaged","2":"Wrong item"} yields ["Damaged","Wrong item"], in the
                    // iterator's key order.
                    while (iterator.hasNext()){
                        String title = iterator.next();
                        refundTags.add(jsonObject2.getString(title));
                    }
                }

                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<OrderDetailBean>>() {
                }.getType();
                BaseBean<OrderDetailBean> baseBean = gson.fromJson(data, type);
                return baseBean;
            }

            @Override
            public void onSuccess(BaseBean<OrderDetailBean> data, Call call, Response response) {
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
                dataView.showError(e.getMessage());
            }

            @Override
            public void onAfter(@Nullable BaseBean<OrderDetailBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                dataView.hideLoading();
            }
        });
    }

    //取消订单
    public void cancelOrder(String order_sn,DataView dataView){
        HashMap<String , String > headers = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/store/app/v1/user/order/cancel" , headers);
        Map<String,String> map = new HashMap<>();
        map.put("order_sn",order_sn);
        // A successful cancel passes the whole BaseBean to showData, since no typed payload is
        // read.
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


    //获取订单支付对象
    public void createPayment(String orderSns,String payType,DataView dataView) {
        HashMap<String , String > headers = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/store/app/v1/payment/app/create" , headers);
        Map<String,String> map = new HashMap<>();
        // orderSns is sent under the order_sn key and payType under payment_gateway.
        map.put("order_sn",orderSns);
        map.put("payment_gateway",payType);
        HttpUtils.requestPost(context, url, map, new AbsCallback<BaseBean<AliPayBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                dataView.onErrorCode(0);
            }

            @Override
            public BaseBean<AliPayBean> convertSuccess(Response response) throws IOException {
                String data = response.body().string();
                Log.i("debug", "postPayment==" + data);
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<AliPayBean>>() {
                }.getType();
                BaseBean<AliPayBean> baseBean = gson.fromJson(data, type);
                return baseBean;
            }

            @Override
            public void onSuccess(BaseBean<AliPayBean> data, Call call, Response response) {
                if (data != null) {
                    if (data.getResult() == SUCCESS) {
                        // The serial number is saved before showData, so the view can already read
                        // it through getPaymentSn while handling the bean.
                        paymentSn = data.getData().getPayment_sn();
                        dataView.showData(data.getData());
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
            public void onAfter(@Nullable BaseBean<AliPayBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                dataView.hideLoading();
            }
        });
    }


    //检测订单信息
    public void checkOrder(String skus,String address_id,String paid_type,String user_coupon_id,DataView dataView){
        HashMap<String , String > headers = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/store/app/v1/order/check" , headers);
        Map<String,String> map = new HashMap<>();
        // All four values are sent as POST fields, and on success showData receives the whole
        // BaseBean.
        map.put("skus",skus);
        map.put("address_id",address_id);
        map.put("paid_type",paid_type);
        map.put("user_coupon_id",user_coupon_id);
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


    /**
     * Returns "" until a createPayment call has succeeded on this instance.
     */
    public String getPaymentSn(){
        return paymentSn;
    }

    public String getSkuJson(){
        return skuJson;
    }

    /**
     * Returns the live list, so a later getOrderDetail reply changes what a caller holding the
     * list sees.
     */
    public List<String> getRefundTags(){
        return refundTags;
    }

}
