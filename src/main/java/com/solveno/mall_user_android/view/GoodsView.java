package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.GoodsBean;

/**
 * Goods screen contract; the quantity arrives together with the goods bean.
 */
public interface GoodsView extends BaseView {

    void showGoods(int orderQuantity,GoodsBean data);

    void showMessage(String msg);

    void showGoodsResult(String skuInfoJson,String goodsId);

    void  showAddResult(String msg);
}
