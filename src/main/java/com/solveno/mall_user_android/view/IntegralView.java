/*
 * Integral list contract: a list of integral beans and a message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.IntegralBean;

import java.util.List;

public interface IntegralView extends BaseView{

    void showIntegrals(List<IntegralBean> data);

    void showMessage(String msg);

}
