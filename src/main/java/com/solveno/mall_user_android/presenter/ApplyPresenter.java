/*
 * Submits a claim through ClaimRepository after a connectivity check, using an anonymous DataView
 * that relays success, errors and loading end to the ToastView. The presenter's own DataView
 * methods are not passed to the repository here, so only that inner callback sees the claim's
 * outcome.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.ClaimRepository;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ToastView;

public class ApplyPresenter implements DataView {
    private ToastView view;
    private ClaimRepository model;
    private Context context;

    public ApplyPresenter(Context context, ToastView view) {
        this.context = context;
        this.view = view;
        model = new ClaimRepository(context);
    }

    public void submitApplication(String type, String tag, String mobile, String request, String orderSn, String goods) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // All six arguments go to submitClaim in the order received; none is checked for null or
        // empty here.
        model.submitClaim(type, tag, mobile, request, orderSn, goods, new DataView() {
            @Override
            public void showData(Object o) {
                // Success shows a fixed Chinese confirmation text; the returned object is not
                // read.
                view.showMessage("申请提交～");
            }

            @Override
            public void onErrorCode(int code) {
                // The incoming code is dropped and 0 is passed on.
                view.onErrorCode(0);
            }

            @Override
            public void hideLoading() {
                view.hideLoading();
            }

            @Override
            public void showError(String msg) {
                view.showError(msg);
            }
        });
    }


    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showData(Object o) {

    }
}
