/*
 * Adds no members of its own; constructing it only hands the activity to the wxapi AlipayHelper
 * parent.
 */
package com.solveno.mall_user_android.pay;

import android.app.Activity;

import com.solveno.mall_user_android.wxapi.AlipayHelper;

/**
 * 支付宝支付入口，同 wxapi.AlipayHelper（startPay、AliPayCallback 都在那里）
 */
public class AliPayHelper extends AlipayHelper {

    public AliPayHelper(Activity activity) {
        super(activity);
    }
}
