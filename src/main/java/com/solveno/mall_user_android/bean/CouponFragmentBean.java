package com.solveno.mall_user_android.bean;

import java.util.List;

/**
 * The user's coupons, available or not depending on the request.
 */
public class CouponFragmentBean {

    /**
     * The items are the nested subclass, which adds nothing, so they can be used as
     * bean.order.CouponsBean.
     */
    private List<CouponsBean> coupons;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    /**
     * The same coupon as bean.order.CouponsBean.
     */
    public static class CouponsBean extends com.solveno.mall_user_android.bean.order.CouponsBean {
    }
}
