/*
 * Runs keyword searches of after-sale claims page by page and forwards the results to an
 * AfterSaleView. Each call first checks network availability and, when offline, shows the
 * check_the_network string instead of calling ClaimListApi. Results, the end of loading and errors
 * arrive on an anonymous ItemListView that relays them to the view. The presenter's own
 * ItemListView methods have empty bodies.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.ClaimListApi;
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.AfterSaleView;
import com.solveno.mall_user_android.view.ItemListView;

import java.util.List;

public class AfterSaleListPresenter implements ItemListView {

    /**
     * Built once in the constructor from the same context, and every search goes through it.
     */
    private ClaimListApi model;
    private AfterSaleView view;
    private Context context;

    public AfterSaleListPresenter(
            Context _context, AfterSaleView _view) {
        this.context = _context;
        this.view = _view;
        this.model = new ClaimListApi(_context);
    }

    public void refreshAfterSaleList(String keyword, int page) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // The page number is handed to the view's onErrorCode before the fetch starts.
            view.onErrorCode(page);
            fetchAfterSaleList(keyword, page);
        }
    }

    /**
     * Repeats the network check itself, so it also works when called directly rather than through
     * refreshAfterSaleList.
     */
    public void fetchAfterSaleList(String keyword, int page) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            model.searchClaims(keyword, page, new ItemListView<OrderAfterSaleBean>() {

                @Override
                public void showList(List<OrderAfterSaleBean> list) {
                    view.showAfterSaleList(list);
                }

                // Error codes from the search are dropped; only showError messages reach the view.
                @Override
                public void onErrorCode(int code) {

                }

                @Override
                public void hideLoading() {
                    view.hideLoading();
                }

                @Override
                public void showError(String message) {
                    view.showError(message);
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
    public void showError(String message) {

    }
}
