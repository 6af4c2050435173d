/*
 * Order number contract: a list of order number models and an error message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.OrderSNModel;

import java.util.List;

public interface OrderSnView extends BaseView {

    void showOrderSns(List<OrderSNModel> data);

    void showSnError(String msg);

}
