/*
 * Goods list contract: a list of goods items and a message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.GoodsItemBean;

import java.util.List;

public interface GoodsListView extends BaseView {

    void showGoodsList(List<GoodsItemBean> data);

    void showMessage(String msg);

}
