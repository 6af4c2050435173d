/*
 * Event detail contract: one detail bean and a message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.EventDetailBean;

public interface EventDetailView  extends BaseView{

    void showEventDetail(EventDetailBean bean);

    void showMessage(String msg);

}
