/*
 * Handles the points screen: paged lists of points movements, a card exchange, and read access to
 * values held by CashApi. The presenter is itself the ItemListView for list loads, so every list
 * reply goes to showIntegrals. The exchange uses its own callback, in which only errors reach the
 * view. Every request first checks the network and shows check_the_network when offline.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.CashApi;
import com.solveno.mall_user_android.bean.IntegralBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.IntegralView;
import com.solveno.mall_user_android.view.ItemListView;

import java.util.List;

public class IntegralPresenter implements ItemListView<IntegralBean> {

    private CashApi model;
    private IntegralView view;
    private Context context;

    public IntegralPresenter(Context _context, IntegralView _view) {
        this.context = _context;
        this.view = _view;
        this.model = new CashApi(_context);
    }

    public void exchangeIntegral(String code, String captcha) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // Only errors surface from the exchange; a successful reply is not passed to the view.
            model.exchangeCashCard(code, captcha, new DataView() {
                @Override
                public void showData(Object bean) {

                }

                @Override
                public void onErrorCode(int code) {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showError(String message) {
                    view.showError(message);
                }
            });
        }
    }

    public void loadIntegralList(){
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // Requests page 1 with an empty movement type; loadIntegralPage lets the caller choose
            // both values.
            model.loadCashList(1,"",this);
        }
    }

    public void loadIntegralPage(int page,String movementType) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // The reply comes back to showList below, the same as for loadIntegralList.
            model.loadCashList(page,movementType,this);
        }
    }

    @Override
    public void onErrorCode(int code) {
        // The code is replaced by 0 for the view.
        view.onErrorCode(0);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void showList(List<IntegralBean> list) {
        view.showIntegrals(list);
    }

    /**
     * These getters read the model directly and make no request of their own.
     */
    public String getCashPoint() {
        return model.getCashPoint();
    }

    public String getExchangeUrl() {
        return model.getExchangeUrl();
    }

    public String getRuleUrl() {
        return model.getRuleUrl();
    }

}
