/*
 * Callbacks SpecialEventPresenter drives: the special event bean and the network message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.SpecialEventBean;

public interface SpecialEventView extends BaseView {

    void showSpecialEvent(SpecialEventBean data);
    void showMessage(String msg);

}
