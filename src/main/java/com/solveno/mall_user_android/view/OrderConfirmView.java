/*
 * Order confirmation contract covering an address with a type, pay data and pay info, the
 * confirm-order bean, an order with its specifications, an order number with an AliPayBean.Sing,
 * pay start and success, submit result, order creation and a pay result URL.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.AddressBean;
import com.solveno.mall_user_android.bean.AliPayBean;
import com.solveno.mall_user_android.bean.ConfirmOrderBean;
import com.solveno.mall_user_android.bean.OrderBean;

import java.util.List;

public interface OrderConfirmView extends BaseView {

    void showAddress(AddressBean bean,String type);
    void showPayData(AliPayBean.PostData data);
    void showPayInfo(AliPayBean bean);

    void showConfirmOrder(ConfirmOrderBean data);

    void showOrder(OrderBean data,List<String> specifications);
    void showSign(String orderSn,AliPayBean.Sing sign);
    void onPayStarted(AliPayBean data);
    void showMessage(String msg);

    void onPaySuccess();
    void onSubmitResult(String orderSn);
    void onOrderCreated();
    void showPayResult(String url);

}
