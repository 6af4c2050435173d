/*
 * Shows the outcome of a payment and sends the user on to the next screen. WeChat results arrive
 * in onResp through handleIntent. Alipay and UnionPay flows start this activity with a platform
 * extra and are treated as successful after one second. navigateAfterPay shows the tip and closes
 * any open ConfirmOrderActivity and OrderDetailsActivity. It then opens PaymentActivity on
 * success, or the unpaid order details otherwise.
 */
package com.solveno.mall_user_android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solveno.mall_user_android.activity.BaseActivity;
import com.solveno.mall_user_android.activity.ConfirmOrderActivity;
import com.solveno.mall_user_android.activity.OrderDetailsActivity;
import com.solveno.mall_user_android.activity.PaymentActivity;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	private IWXAPI wxApi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		initViews();
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    	wxApi.handleIntent(getIntent(), this);
		//判断支付宝支付
		if("ZFB".equals(getIntent().getStringExtra("platform"))||"PayZFB".equals(getIntent().getStringExtra("platform"))) {
			// A Handler made with no Looper on the main thread binds to that thread, so
			// handleMessage runs there one second later.
			Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					navigateAfterPay("", "支付成功", 0);
				}
			};
			handler.sendEmptyMessageDelayed(0, 1000);
		}
		//判断银联支付
		if("UnionPay".equals(getIntent().getStringExtra("platform"))) {
			Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					navigateAfterPay("", "支付成功", 0);
				}
			};
			handler.sendEmptyMessageDelayed(0, 1000);

		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	void initViews() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
    	wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq arg0) {

	}
	@Override
	public void onResp(BaseResp resp) {

		// Code 0 is success and is delayed by one second, while failures navigate at once. -1
		// gives a failure tip, -2 a cancel tip and any other code an empty tip; every non-zero
		// code goes to the unpaid order screen.
		if (resp.errCode == 0) {
			Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					navigateAfterPay("WX", "支付成功", 0);
				}
			};
			handler.sendEmptyMessageDelayed(0, 1000);
		}else {
			String tip = "";
			if (resp.errCode == -1) {
				tip ="支付失败";
			}else if (resp.errCode == -2) {
				tip ="用户取消";
			}
			navigateAfterPay("WX",tip,resp.errCode);
		}
	}
	
	/**
	 * @param payType  支付类型
	 * @param tip 提示语
	 * @param errCode 状态码
	 */
	private void navigateAfterPay(String payType,String tip,int errCode) {
		showToast(tip);
		// The instance fields hold those screens when they are open; finishing them clears the
		// checkout screens beneath the next one.
		if (ConfirmOrderActivity.instance !=null ) {
			ConfirmOrderActivity.instance.finish();
		}
		if (OrderDetailsActivity.instance !=null ) {
			OrderDetailsActivity.instance.finish();
		}
		if (errCode !=0 ) {
			//取消或者支付失败
			Intent intent = new Intent(this,OrderDetailsActivity.class);
			SharedPrefsHelper.getInstance(this).putInt("main_state", 3);
			// order_sn must have been saved before the payment started; otherwise an empty order
			// number is sent.
			intent.putExtra("order_sn", SharedPrefsHelper.getInstance(this).getString("order_sn", ""));
			intent.putExtra("status", "UNPAID");//待付款
			startActivity(intent);
		}else {
			//支付成功
			Intent intent = new Intent(this,PaymentActivity.class);
			// The same applies to payment_sn: if nothing was saved, PaymentActivity receives an
			// empty string.
			intent.putExtra("PaymentSn", SharedPrefsHelper.getInstance(this).getString("payment_sn", ""));
			startActivity(intent);
		}
		// Finishes in both branches, after the next screen has been started.
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	protected void onLeftClick() {
		// Only closes this screen, without the navigation that navigateAfterPay performs.
		finish();
	}
}
