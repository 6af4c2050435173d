/*
 * After-sale contract: one record, a list of records, a message and a submit outcome.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.OrderAfterSaleBean;

import java.util.List;

public interface AfterSaleView extends BaseView {

    void showAfterSale(OrderAfterSaleBean data);

    void showAfterSaleList(List<OrderAfterSaleBean> data);

    void showMessage(String msg);

    void onAfterSaleSubmitted();

}
