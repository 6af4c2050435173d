/*
 * An activity that passes its starting intent, and each later one, together with itself to
 * h.a().a, and then acts on the two a(...) overrides. The error override only shows the error
 * text. The response override always shows the status message first. The status value then picks
 * the next screen: the payment screen for the saved payment_sn, or order details for the saved
 * order_sn. Both of those paths finish this activity.
 */
package com.solveno.mall_user_android.icbcPay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.solveno.mall_user_android.activity.BaseActivity;
import com.solveno.mall_user_android.activity.ConfirmOrderActivity;
import com.solveno.mall_user_android.activity.OrderDetailsActivity;
import com.solveno.mall_user_android.activity.PaymentActivity;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.icbc.paysdk.c.c_2;
import com.icbc.paysdk.c.d;
import com.icbc.paysdk.h;
import com.icbc.paysdk.k;

public class PayResultHandler extends BaseActivity implements k{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h.a().a(getIntent(), this);
    }

    @Override
    protected void onLeftClick() {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return this newest intent
        // instead of the one the activity was created with.
        setIntent(intent);
        h.a().a(intent, this);
    }

    /**
     * 错误返回
     */
    @Override
    public void a(d error) {
        Log.i("paySDK", "onErr() ...... ");
        // 错误信息
        this.showToast(error.a());
    }

    /**
     * app响应返回
     */
    @Override
    public void a(c_2 resp) {
        Log.i("paySDK", "onResp() ...... ");
        //响应状态
        String statusCode = resp.a();
        // 响应编码描述
        String statusMsg = resp.b();
        // 响应实体
        String resData = resp.c();
        // 1：支付成功（客户端支付成功）
        this.showToast(statusMsg);
        // Only the exact string "1" takes the payment-screen path; any other value, for example
        // "2", reopens order details as UNPAID.
        if (statusCode.equals("1")){
            // These static instances are null when those screens are not open, so each is checked
            // before finish() is called.
            if (ConfirmOrderActivity.instance!=null){
                ConfirmOrderActivity.instance.finish();
            }
            if (OrderDetailsActivity.instance!=null){
                OrderDetailsActivity.instance.finish();

            }
            Intent intent = new Intent(this, PaymentActivity.class);
            // Read from shared preferences; an empty string is passed when no payment_sn is
            // stored.
            intent.putExtra("PaymentSn", SharedPrefsHelper.getInstance(this).getString("payment_sn", ""));
            startActivity(intent);
        }else{
            // Any existing order-details screen is closed first, so the one started below replaces
            // it.
            if (OrderDetailsActivity.instance!=null){
                OrderDetailsActivity.instance.finish();
            }

            Intent intent=new Intent(this,OrderDetailsActivity.class);
            // Stores main_state as 3 in preferences before the order-details screen starts.
            SharedPrefsHelper.getInstance(this).putInt("main_state", 3);
            intent.putExtra("order_sn", SharedPrefsHelper.getInstance(this).getString("order_sn",""));
            intent.putExtra("status","UNPAID");
            startActivity(intent);
        }
        // Runs after either branch, so this activity never stays on screen after a response.
        finish();

    }

    @Override
    public void onClick(View v) {

    }
}
