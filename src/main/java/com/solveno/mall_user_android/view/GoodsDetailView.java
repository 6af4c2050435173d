/*
 * Goods detail contract: details, spec and coupon results, SKU JSON and related goods, plus
 * messages and praise and coupon-exchange outcomes; showSpecResult carries the chosen skus string
 * with the paid type.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.CouponBean;
import com.solveno.mall_user_android.bean.GoodsDetailsModel;
import com.solveno.mall_user_android.bean.GoodsItemModel;

import java.util.List;

/**
 * Goods detail contract; showSkus receives the raw SKU detail JSON.
 */
public interface GoodsDetailView extends BaseView{

    void showGoodsDetails(GoodsDetailsModel data);
    void showSpecResult(String skus,String paidType);
    void showCoupons(List<CouponBean> data);
    void showSkus(String skusJson);
    void showRelatedGoods(List<GoodsItemModel> data);

    void showMessage(String msg);

    void onPraised();
    void onCouponExchanged();

}
