/*
 * Read-only holder that pairs a user's coupon record id and its validity strings with the coupon
 * object and its restriction. Both of these are typed by CouponBean. It has only getters, so
 * absent fields stay null.
 */
package com.solveno.mall_user_android.bean.order;

import com.solveno.mall_user_android.bean.CouponBean;

/**
 * A coupon the user holds: the coupon itself, its restriction and user_coupon_start/end its
 * validity.
 */
public class CouponsBean {

    private String id;
    private String user_coupon_start;
    private String user_coupon_end;
    private CouponBean coupon;
    /**
     * The restriction is a nested type of CouponBean and is held apart from the coupon itself.
     */
    private CouponBean.couponRestrict coupon_restrict;

    public String getId() {
        return id;
    }

    public String getUser_coupon_start() {
        return user_coupon_start;
    }

    public String getUser_coupon_end() {
        return user_coupon_end;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public CouponBean.couponRestrict getCoupon_restrict() {
        return coupon_restrict;
    }
}
