package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.CouponBean;
import com.solveno.mall_user_android.bean.GoodsDetailsModel;
import com.solveno.mall_user_android.bean.GoodsItemModel;

import java.util.List;

/**
 * Goods detail contract; showMessage2 is a second message channel next to showMessage.
 */
public interface GoodsDetailView extends BaseView{

    void showGoodsDetails(GoodsDetailsModel data);
    /**
     * The first argument is a sku id, the second a goods id.
     */
    void showSpecResult(String skuId,String goodsId);
    void showCoupons(List<CouponBean> data);
    void showMessage2(String msg);
    void showRelatedGoods(List<GoodsItemModel> data);

    void showMessage(String msg);

    void onCollected();
    void onCancelCollected();

}
