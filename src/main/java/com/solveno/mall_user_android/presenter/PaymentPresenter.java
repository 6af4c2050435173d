/*
 * Fetches one payment's details through PaymentApi, passing itself as the result listener.
 * onResult shows the returned PaymentBean, and showError forwards the message. When offline,
 * requestPayment only shows the network message. getOrderSn and getPaymentStatus read fields from
 * the PaymentBean the API holds, so their values follow the last payment it loaded.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.PaymentApi;
import com.solveno.mall_user_android.bean.PaymentBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.PaymentView;
import com.solveno.mall_user_android.view.ResultView;

public class PaymentPresenter implements ResultView<PaymentBean> {
    private Context context;
    private PaymentView view;
    private PaymentApi service;

    public PaymentPresenter(Context context, PaymentView paymentView) {
        this.context = context;
        this.view = paymentView;
        service = new PaymentApi(context);
    }

    public void requestPayment(String payment_sn) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            service.getPaymentDetail(payment_sn, this);
        }
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void onResult(PaymentBean result, String msg, int code) {
        // Shows the bean passed to the callback, while the getters below read the API's stored
        // bean instead.
        view.showPayment(result);
    }

    private PaymentBean getPayment() {
        return service.getPayment();
    }

    public String getOrderSn() {
        return getPayment().getOrder_sn();
    }

    public String getPaymentStatus(){
        return getPayment().getOrder_payment_status();
    }
}
