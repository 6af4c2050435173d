package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.GoodsBean;

/**
 * Goods screen contract; the request type arrives together with the goods bean.
 */
public interface GoodsView extends BaseView {

    void showGoods(int type,GoodsBean data);

    void showMessage(String msg);

    void showGoodsResult(String labelJson,String label);

    void  showAddResult(String categoryJson);
}
