/*
 * Order detail contract: pay data and info, the detail bean, an order number with an
 * AliPayBean.Sing, order images, messages, and cancel and receive outcomes.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.AliPayBean;
import com.solveno.mall_user_android.bean.OrderDetailBean;

import java.util.List;

public interface OrderDetailView extends BaseView {

    void showPayData(AliPayBean.PostData data);
    void showPayInfo(AliPayBean data);

    void showOrderDetail(OrderDetailBean data);
    void showSign(String orderSn,AliPayBean.Sing sign);
    void showOrderImages(List<String> data);
    void showMessage(String msg);

    void onOrderCancelled();
    void onOrderReceived();

}
