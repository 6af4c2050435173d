/*
 * Searches orders by keyword, page and status through OrderListApi and hands the matching
 * OrderSNModel list to the view. When offline, the check-the-network string goes to showSnError
 * and no request is made. Otherwise an anonymous listener sends the list to showOrderSns and
 * errors to showError. The presenter's own list callback is empty, so only its showError reaches
 * the view.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.OrderListApi;
import com.solveno.mall_user_android.bean.OrderSNModel;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.OrderSnView;

import java.util.List;

public class OrderSnPresenter implements ItemListView {
	private OrderSnView view;
	private Context context;
	private OrderListApi service;
	public OrderSnPresenter(Context context, OrderSnView orderListView) {
		this.context=context;
		this.view=orderListView;
		service=new OrderListApi(context);
	}

	public void loadOrderSns(String keyword, int page, String status) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			view.showSnError(context.getString(R.string.check_the_network));
		} else {
			// The page number is turned into a string by concatenation, so 2 is sent as "2".
			service.searchOrders(keyword, page + "", status,new ItemListView<OrderSNModel>() {

				@Override
				public void showList(List<OrderSNModel> list) {
					view.showOrderSns(list);
				}

				@Override
				public void showError(String msg) {
					view.showError(msg);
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
	public void showList(List list) {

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
}
