/*
 * Signs the user in through AccountModel by SMS code, password, H5 login or WeChat, reporting to a
 * WxUserView. Code and password logins share loginWithCode with the presenter as the callback.
 * onResult then branches on the tab the model returns: for 2 or 3 it reports success, requests a
 * version check and an H5 login with the same callback, and clears login data. fetchWxUserInfo
 * trades a code for a token whose access token and openid fetch the WeChat user info for the view,
 * and loginWithWechat takes such user info for the account login. Offline calls show
 * check_the_network.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.AccountModel;
import com.solveno.mall_user_android.utils.AppUtils;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.utils.UserUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ResultView;
import com.solveno.mall_user_android.view.WxUserView;
import com.solveno.mall_user_android.wxapi.bean.WxTokenBean;
import com.solveno.mall_user_android.wxapi.bean.WxUserInfoBean;

public class WxLoginPresenter implements ResultView {

    private AccountModel model;
    private WxUserView view;
    private Context context;

    public WxLoginPresenter(Context _context, WxUserView _view) {
        this.context = _context;
        this.view = _view;
        this.model = new AccountModel(_context);
    }

    public void requestSmsCode(String phone) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // Success is signalled through hideLoading, which reports onCodeSent; onResult does
            // nothing.
            model.requestSmsCode(2, phone, new ResultView() {
                @Override
                public void onResult(Object result, String message, int tab) {

                }

                @Override
                public void onErrorCode(int code) {

                }

                @Override
                public void hideLoading() {
                    view.onCodeSent();
                }

                @Override
                public void showError(String message) {
                    view.showError(message);
                }
            });
        }
    }

    public void loginWithCode(String phone, String code) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // Type 2 with an empty password; onResult acts only when the reply's tab is 2 or 3.
            model.loginWithCode(2, phone, code, "", this);
        }
    }

    public void loginWithPassword(String phone,String password){
        if(!NetworkUtils.isNetworkAvailable(context)){
            view.showMessage(context.getString(R.string.check_the_network));
        }else{
            // Type 3 with an empty code, so the model logs in with the password.
            model.loginWithCode(3,phone,"",password,this);
        }
    }

    public void loginH5() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // Login data is cleared before the H5 login request starts, and its reply also comes
            // back through onResult.
            UserUtils.clearLoginData(context);
            model.loginH5(this);
        }
    }

    public void loginWithWechat(WxUserInfoBean user) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            model.loginWithWechat(user, new DataView() {
                @Override
                public void showData(Object result) {
                    // A successful WeChat login clears login state, loads the H5 login data and
                    // then reports it to the view.
                    loginH5();
                    view.onWechatLoggedIn();
                }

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

    public void fetchWxUserInfo(String code) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            model.fetchWxAccessToken(code, new DataView<WxTokenBean>() {

                @Override
                public void showData(WxTokenBean result) {
                    // The second request starts only after a token arrives. Its errors go to the
                    // view's showError, but the end of loading is not reported.
                    model.fetchWxUserInfo(result.getAccess_token(), result.getOpenid(), new DataView<WxUserInfoBean>() {

                        @Override
                        public void showData(WxUserInfoBean result) {
                            view.showWxUserInfo(result);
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
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void onResult(Object result, String message, int tab) {
        switch (tab) {
            case 2:
                view.onLoginSuccess();
                // Both requests reuse this presenter, so their replies come back into onResult,
                // and another tab of 2 or 3 would run this block again.
                model.checkVersion(AppUtils.getVersionName(context), this);
                model.loginH5(this);
                // The clearing runs right after both requests start, not after they reply.
                UserUtils.clearLoginData(context);
                break;
            case 3:
                view.onLoginSuccess();
                model.checkVersion(AppUtils.getVersionName(context), this);
                model.loginH5(this);
                UserUtils.clearLoginData(context);
                break;
            // Any other tab value is ignored.
            default:
                break;
        }
    }

    @Override
    public void onErrorCode(int code) {

    }
}
