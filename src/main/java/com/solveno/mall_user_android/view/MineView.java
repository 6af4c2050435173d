package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.MineBean;

/**
 * Contract for the "mine" screen: data, user info, logout, refresh end.
 */
public interface MineView extends BaseView {

    void showMine(MineBean data);

    void updateUserInfo(String headPortrait,String phone);

    void showMessage(String msg);

    void onLogout();

    void onRefreshFinished();

}
