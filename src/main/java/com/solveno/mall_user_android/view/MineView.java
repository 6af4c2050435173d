package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.MineBean;

/**
 * Contract for the "mine" screen: data, about page, user info update, logout.
 */
public interface MineView extends BaseView {

    void showMine(MineBean data);

    void showAboutPage(String pageTitle,String pageContent);

    void showMessage(String msg);

    void onUserInfoUpdated();

    void onLoggedOut();

}
