/*
 * Praise user contract: a list of praise user beans and a message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.PraiseUserBean;

import java.util.List;

public interface PraiseUserView extends BaseView {

    void showPraiseUsers(List<PraiseUserBean.UserBean> data);

    void showMessage(String msg);

}
