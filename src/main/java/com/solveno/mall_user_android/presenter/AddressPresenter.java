/*
 * Connects an address-list screen to AddressListApi for loading the list, setting a default
 * address and deleting one. Each action checks network availability first. When offline, the
 * check-the-network string goes to showDeleteResult and the API is not called. Loading passes this
 * presenter as the listener, so the list arrives in showList. The other two actions use their own
 * anonymous ResultView.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.AddressListApi;
import com.solveno.mall_user_android.bean.AddressBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.AddressListView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import java.util.List;

public class AddressPresenter implements ItemListView<AddressBean> {
	private Context context;
	private AddressListView view;
	private AddressListApi service;
	public AddressPresenter(Context context, AddressListView addressListView) {
		this.context = context;
		this.view = addressListView;
		// The API object is built with the same context and lives as long as this presenter.
		service = new AddressListApi(context);
	}

	public void loadAddresses() {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			// Even for a failed list load, the offline notice goes through showDeleteResult, the
			// same view method the delete and default actions use.
			view.showDeleteResult(context.getString(R.string.check_the_network));
		} else {
			service.loadAddressList(this);
		}
	}

	public void setDefaultAddress(String addressId) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			view.showDeleteResult(context.getString(R.string.check_the_network));
		} else {
			// Only onResult reaches the view here; the error and loading callbacks of this
			// listener do nothing.
			service.setDefaultAddress(addressId, new ResultView() {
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
					view.showDeleteResult(msg);
				}
			});
		}
	}

	public void deleteAddress(String addressId){
		if (!NetworkUtils.isNetworkAvailable(context)){
			view.showDeleteResult(context.getString(R.string.check_the_network));
		}else {
			// Both the result and the error message go to
			// showDeleteResult.
			service.deleteAddress(addressId, new ResultView() {
				@Override
				public void onResult(Object result, String msg, int code) {
					view.showDeleteResult(msg);
				}

				@Override
				public void onErrorCode(int code) {

				}

				@Override
				public void hideLoading() {

				}

				@Override
				public void showError(String msg) {
					view.showDeleteResult(msg);
				}
			});
		}
	}
	
	@Override
	public void showList(List<AddressBean> list) {
		// Reached from loadAddresses, which passes this presenter to the API; the list is handed
		// to the view unchanged.
		view.showAddresses(list);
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
}
