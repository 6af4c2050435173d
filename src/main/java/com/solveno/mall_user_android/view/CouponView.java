/*
 * Coupon contract: a list of coupons and a message, on top of BaseView.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.CouponBean;

import java.util.List;

public interface CouponView extends BaseView{

    void showCouponList(List<CouponBean> data);

    void showMessage(String msg);

}
