/*
 * Connects an order-detail screen to OrderApi2 for loading details, confirming an order,
 * cancelling and creating a payment. No network-availability check is made before these calls.
 * Each request gets an anonymous DataView that sends errors to view.showError and a success to a
 * single view method. Values the API keeps after a request, the SKU JSON and the payment serial,
 * are read back through getSkuJson and getSessionKey. The presenter's own ResultView methods are
 * empty.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.api.OrderApi2;
import com.solveno.mall_user_android.bean.AliPayBean;
import com.solveno.mall_user_android.bean.OrderDetailBean;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.OrderDetailView;
import com.solveno.mall_user_android.view.ResultView;

public class OrderPayPresenter implements ResultView{
	private Context context;
	private OrderDetailView view;
	private OrderApi2 service;

	public OrderPayPresenter(Context context, OrderDetailView orderDetailView) {
		this.context=context;
		this.view=orderDetailView;
		// Holds the state that getSkuJson, getSessionKey and the refund tags are read from.
		service=new OrderApi2(context);
	}

	public void loadOrderDetail(String order_sn,String order_type){
		service.getOrderDetail(order_sn, order_type,new DataView<OrderDetailBean>() {

			@Override
			public void showError(String msg) {
				view.showError(msg);
			}
			
			@Override
			public void showData(OrderDetailBean bean) {
				view.showOrderDetail(bean);
				// After the detail is shown, the refund tags stored by the API are passed to
				// showOrderImages.
				view.showOrderImages(service.getRefundTags());
			}
			
			@Override
			public void onErrorCode(int code) {
				
			}
			
			@Override
			public void hideLoading() {
				
			}
		});
	}
	public String getSkuJson(){
		return service.getSkuJson();
	}



	@Override
	public void onErrorCode(int code) {
		
	}



	@Override
	public void hideLoading() {
		
	}



	@Override
	public void showError(String msg) {
		
	}



	@Override
	public void onResult(Object result, String msg, int code) {
		
	}

	public void confirmOrder(String payment_id,String order_sn,String payment_code,String transaction_id) {
		service.checkOrder(payment_id, order_sn, payment_code, transaction_id, new DataView() {
			
			@Override
			public void showError(String msg) {
				view.showError(msg);
				
			}
			
			@Override
			public void showData(Object o) {
				// The returned object is ignored; success only triggers onOrderReceived.
				view.onOrderReceived();

				
			}
			
			@Override
			public void onErrorCode(int code) {
				
				
			}
			
			@Override
			public void hideLoading() {
				
			}
		});
	}

	public void cancelOrder(String order_sn){
		service.cancelOrder(order_sn,new DataView() {

			@Override
			public void showData(Object data) {
				view.onOrderCancelled();
			}

			@Override
			public void showError(String err) {
				view.showError(err);
			}

			@Override
			public void onErrorCode(int code) {

			}

			@Override
			public void hideLoading() {

			}
		});
	}
	public void pay(String order_sn,String payType){
		service.createPayment(order_sn, payType, new DataView<AliPayBean>() {

			@Override
			public void showData(AliPayBean bean) {
				// The payType string chooses the view method. For example, "ALIPAY" passes the
				// whole bean to showPayInfo, and "WECHATPAY" passes an empty string plus the sign.
				// A value outside these four cases updates nothing.
				switch (payType) {
					case "WECHATPAY":
						view.showSign("", bean.getSign());
						break;
					case "ALIPAY":
						view.showPayInfo(bean);
						break;
					case "UNIONPAY":
						view.showMessage(bean.getUnionpay_tn());
						break;
					case "ICBCPAY":
						view.showPayData(bean.getPostData());
						break;
				}
				
			}

			@Override
			public void showError(String err) {
				view.showError(err);
			}

			@Override
			public void onErrorCode(int code) {

			}

			@Override
			public void hideLoading() {

			}
		});
	}
	public String getSessionKey(){
		// Returns the payment serial held by the API, so it reflects the most recent payment the
		// API stored.
		return service.getPaymentSn();
	}
}
