/*
 * Starts payments for an order. pay builds a WeChat PayReq from the signed fields in an
 * AliPayBean.Sing and sends it through the API registered in the constructor. startPay answers an
 * Alipay attempt through AliPayCallback. The WeChat result is delivered to an IWXAPIEventHandler
 * such as WXPayEntryActivity, not to this class.
 */
package com.solveno.mall_user_android.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.solveno.mall_user_android.bean.AliPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AlipayHelper {
    private IWXAPI wxApi;

    public AlipayHelper(Context context) {
        // The API object is registered with the app id once per helper, before pay can send a
        // request.
        wxApi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 调用微信支付
     *
     * @param orderNo 订单号
     * @param sing    支付参数
     */
    public void pay(final String orderNo, AliPayBean.Sing sing) {
        // Any exception, a null sing included, is logged and swallowed, so the caller gets no
        // signal that the request was not sent.
        try {
            Log.i("lmq", "sing==" + new Gson().toJson(sing));
            Log.i("lmq", sing.getAppid() + " "
                    + sing.getPartnerid() + " "
                    + sing.getPrepayid() + " "
                    + sing.getNoncestr());
            // Every field is copied as-is from sing, because the signature covers these values.
            PayReq request = new PayReq();
            request.appId = sing.getAppid();
            request.partnerId = sing.getPartnerid();
            request.prepayId = sing.getPrepayid();
            request.nonceStr = sing.getNoncestr();
            request.timeStamp = sing.getTimestamp();
            request.packageValue = sing.getPackageX();
            request.sign = sing.getSign();
            request.extData = "app data";
            wxApi.sendReq(request);
        } catch (Exception e) {
            Log.e("TAG", "异常: " + e.getMessage());
        }
    }

    /**
     * Callbacks for startPay; onFailure carries a message meant for the user.
     */
    public interface AliPayCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    /**
     * 支付宝支付。本工程没有支付宝 SDK，支付服务由替身代替：总是回答未支付，
     * 在主线程回调 onFailure
     */
    public void startPay(final String payInfo, final AliPayCallback callback) {
        // Posting to the main looper means the callback runs on the UI thread after startPay
        // returns, even when startPay is called from another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("支付未完成");
            }
        });
    }


}
