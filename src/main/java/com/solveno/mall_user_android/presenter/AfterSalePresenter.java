/*
 * Loads the detail of one after-sale claim and cancels a claim, both through ClaimApi, reporting
 * to an AfterSaleView. The detail request uses an anonymous DataView. Cancellation passes the
 * presenter itself, so the class's own DataView methods handle the cancel reply, and any data
 * there leads to onAfterSaleSubmitted. Both paths stop early with the check_the_network message
 * when the device is offline, and every error code is reported to the view as 0.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.ClaimApi;
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.AfterSaleView;
import com.solveno.mall_user_android.view.DataView;

public class AfterSalePresenter implements DataView {

    private ClaimApi model;
    private AfterSaleView view;
    private Context context;

    public AfterSalePresenter(
            Context _context, AfterSaleView _view) {
        this.context = _context;
        this.view = _view;
        this.model = new ClaimApi(_context);
    }

    public void loadAfterSaleDetail(String claimId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            model.getClaimDetail(claimId, new DataView<OrderAfterSaleBean>() {

                @Override
                public void showData(OrderAfterSaleBean result) {
                    view.showAfterSale(result);
                }

                @Override
                public void onErrorCode(int code) {
                    // Whatever code arrives, the view receives 0.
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
            });
        }
    }

    public void cancelAfterSale(String claimId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // The presenter is the callback here, so the reply lands in showData below.
            model.cancelClaim(claimId, this);
        }
    }

    @Override
    public void showData(Object result) {
        view.onAfterSaleSubmitted();
    }

    @Override
    public void onErrorCode(int code) {
        // As with the detail request, the actual code is replaced by 0.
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
}
