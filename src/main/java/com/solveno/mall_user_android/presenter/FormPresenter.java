/*
 * Drives an address-edit form through AddressEditApi: loading the area list, requesting an SMS
 * code and saving an address. Each action checks the network first; when offline, it sends the
 * check-the-network string to showAddressDetail and makes no request. Each request gets its own
 * anonymous listener. The presenter's own DataView methods forward errors and show the message of
 * a BaseBean.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.AddressEditApi;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.AddressSelectView;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ResultView;

public class FormPresenter implements DataView{
	private Context context;
	private AddressSelectView view;
	private AddressEditApi service;

	public FormPresenter(Context context, AddressSelectView addressSelectView) {
		this.context=context;
		this.view=addressSelectView;
		// One API instance is shared by all three requests, and loadAreaList reads its stored list
		// back.
		service=new AddressEditApi(context);
	}

	public void loadAreaList(){
		if (!NetworkUtils.isNetworkAvailable(context)){
			view.showAddressDetail(context.getString(R.string.check_the_network));
		}else{
			service.loadAreaList(new DataView() {
				@Override
				public void showData(Object data) {
					// The data argument is ignored. The list is read from
					// service.getAddressList(), so the view gets whatever list the API holds when
					// this callback runs.
					view.showAddressSelection(service.getAddressList());
				}

				@Override
				public void showError(String err) {

				}

				@Override
				public void onErrorCode(int code) {

				}

				@Override
				public void hideLoading() {

				}
			});
		}
	}
	
	public void requestSmsCode(String mobile){
		if (!NetworkUtils.isNetworkAvailable(context)){
			view.showAddressDetail(context.getString(R.string.check_the_network));
		}else{
			service.requestSmsCode(mobile, new ResultView() {
				@Override
				public void onResult(Object result, String msg, int code) {
					// For any result, whatever the code, the message goes to onAddressError and
					// then onAddressDeleted is called, in that order.
					view.onAddressError(msg);
					view.onAddressDeleted();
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
			});
		}
	}
	/**
	 * All arguments are passed on as strings; none is parsed or checked
	 * here.
	 */
	public void saveAddress(String userName, String phoneNum, String province, String city,
							 String district,String address,String addressId,String verify){
		if (!NetworkUtils.isNetworkAvailable(context)){
			view.showAddressDetail(context.getString(R.string.check_the_network));
		}else{
			// Arguments are forwarded in the same order they were received, with verify last
			// before the listener.
			service.saveAddress(userName,phoneNum,province,city,district,address,addressId,verify,new DataView() {
				@Override
				public void showData(Object data) {
					view.onAddressSaved();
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
	public void showData(Object data) {
		// The cast throws ClassCastException if data is anything other than a BaseBean.
		BaseBean baseBean = (BaseBean) data;
		view.showMessage(baseBean.getMessage());
	}
}
