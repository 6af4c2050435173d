package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.wxapi.bean.WxUserInfoBean;

/**
 * WeChat user contract: user info, binding, and login success or cancel.
 */
public interface WxUserView extends BaseView {

    void showWxUserInfo(WxUserInfoBean data);

    void showMessage(String msg);

    void onBindSuccess();
    void onLoginSuccess();
    void onLoginCancelled();

}
