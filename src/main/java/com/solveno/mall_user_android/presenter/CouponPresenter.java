/*
 * Lists claimable coupons and claims one, both through CouponApi after a connectivity check.
 * loadCouponList registers the presenter itself, whose showList hands the list to the CouponView's
 * showCouponList; receiveCoupon uses a separate ResultView. In both paths only showError and the
 * success result reach the view, since the error-code and loading hooks are left empty.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.CouponApi;
import com.solveno.mall_user_android.bean.CouponBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.CouponView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import java.util.List;

public class CouponPresenter implements ItemListView<CouponBean> {
    private CouponView view;
    private CouponApi model;
    private Context context;

    public CouponPresenter(Context context, CouponView view) {
        this.context = context;
        this.view = view;
        model = new CouponApi(context);
    }


    public void loadCouponList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The list arrives later in showList; nothing is shown here when the request starts.
            model.loadCouponList(this);
        } else {
            view.showMessage(context.getString(R.string.check_the_network));
        }
    }

    public void receiveCoupon(String couponId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Only a successful claim reaches the view's hideLoading.
            model.exchangeCoupon(couponId, new ResultView() {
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
                public void onResult(Object object, String msg, int code) {
                    // hideLoading serves as the success signal for a claim; the result object and
                    // msg are not read.
                    view.hideLoading();
                }
            });
        } else view.showMessage(context.getString(R.string.check_the_network));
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
    public void showList(List<CouponBean> list) {
        // The list is passed through as received, with no filtering or null check.
        view.showCouponList(list);
    }
}
