/*
 * Lists the user's own coupons with the same recycled item_coupon_failure row. Amount and code are
 * read from the nested coupon and the minimum spend from the nested restriction. A tap hands the
 * listener given at construction three values rather than the bean: the coupon code, a fixed yuan
 * symbol and the amount.
 */
package com.solveno.mall_user_android.listadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.BaseListAdapter;
import com.solveno.mall_user_android.adapter.ViewHolder;
import com.solveno.mall_user_android.bean.CouponFragmentBean;

/**
 * 我的可用优惠券，点击条目去使用（券码、符号、面额）
 */
public class CouponListAdapter extends BaseListAdapter<CouponFragmentBean.CouponsBean> {
    private Activity activity;
    private OnCouponUseListener listener;

    public interface OnCouponUseListener {
        void onUseCoupon(String code, String symbol, String value);
    }

    public CouponListAdapter(Activity activity, OnCouponUseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled row is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_coupon_failure, parent, false);
        }
        TextView money = ViewHolder.findCachedView(convertView, R.id.money);
        TextView useLimit = ViewHolder.findCachedView(convertView, R.id.use_limit);
        TextView time = ViewHolder.findCachedView(convertView, R.id.time);
        final CouponFragmentBean.CouponsBean coupons = items.get(position);
        money.setText(coupons.getCoupon().getCoupon_amount());
        useLimit.setText("满" + coupons.getCoupon_restrict().getCoupon_restrict_amount() + "可用");
        // Dates come from the user's copy of the coupon, not from the nested coupon, and are
        // joined with a hyphen.
        time.setText(coupons.getUser_coupon_start() + "-" + coupons.getUser_coupon_end());
        // Reattached per call so a reused row reports this position's coupon.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The symbol is always "¥"; the value is the same amount text shown in the row.
                listener.onUseCoupon(coupons.getCoupon().getCoupon_code(), "¥", coupons.getCoupon().getCoupon_amount());
            }
        });
        return convertView;
    }
}
