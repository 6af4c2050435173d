/*
 * Checks connectivity before each account request and forwards it to an AccountModel, passing
 * itself as the callback; with no network the view gets the check-the-network string instead.
 * Results come back through onResult, which switches on the numeric code: 4 after an SMS code
 * request and 5 after a password reset. Errors reach the view only through showError, while
 * onErrorCode and hideLoading do nothing.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.AccountModel;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.ResultView;
import com.solveno.mall_user_android.view.WxUserView;

public class AccountPresenter implements ResultView {
    private Context context;
    private WxUserView view;
    private AccountModel model;

    public AccountPresenter(Context context, WxUserView view) {
        this.context = context;
        this.view = view;
        model = new AccountModel(context);
    }

    public void sendVerifyCode(String phone) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Request code 4 must match the case in onResult that calls onCodeSent.
            model.requestSmsCode(4, phone, this);
        }else{
            view.showMessage(context.getString(R.string.check_the_network));
        }
    }

    public void resetPassword(String mobile, String code, String password) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Request code 5 pairs with the case that calls onLoginSuccess, so a finished reset is
            // shown as a completed login.
            model.resetPassword(5, mobile, code, password, this);
        }else{
            view.showMessage(context.getString(R.string.check_the_network));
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
    public void onResult(Object object, String msg, int code) {
        // code is the request code passed to the model above
        switch (code){
            case 4:
                view.onCodeSent();
                break;
            case 5:
                view.onLoginSuccess();
                break;
            default:
                break;
        }
    }
}
