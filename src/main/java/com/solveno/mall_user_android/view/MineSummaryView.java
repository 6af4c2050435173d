/*
 * Mine data contract with its own error message callback.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.MineBean;

public interface MineSummaryView extends BaseView {

    void showMine(MineBean data);
    void showMineError(String msg);

}
