package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.CouponFragmentBean;

import java.util.List;

/**
 * Coupon list contract; showCouponResult shows a message, such as the network notice.
 */
public interface CouponListView extends BaseView{

    void showCoupons(List<CouponFragmentBean.CouponsBean> data);

    void showCouponResult(String msg);
}
