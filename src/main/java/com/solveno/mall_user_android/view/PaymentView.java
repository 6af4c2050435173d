/*
 * Payment contract: one payment bean and a message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.PaymentBean;

public interface PaymentView extends BaseView{
    void showPayment(PaymentBean data);
    void showMessage(String msg);

}
