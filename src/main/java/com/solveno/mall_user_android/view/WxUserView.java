package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.wxapi.bean.WxUserInfoBean;

/**
 * Login contract: WeChat user info, code sent, login success and WeChat login.
 */
public interface WxUserView extends BaseView {

    void showWxUserInfo(WxUserInfoBean data);

    void showMessage(String msg);

    void onCodeSent();
    void onLoginSuccess();
    void onWechatLoggedIn();

}
