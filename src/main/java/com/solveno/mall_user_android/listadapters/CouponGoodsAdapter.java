/*
 * Lists coupons that can be claimed on the goods detail page, reusing convertView and the
 * item_coupon_failure layout. Each row shows amount, minimum spend and validity range. A tap
 * passes the whole CouponBean to the listener given through setListener.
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
import com.solveno.mall_user_android.bean.CouponBean;

/**
 * 商品详情页可领取的优惠券，点击条目领取
 */
public class CouponGoodsAdapter extends BaseListAdapter<CouponBean> {
    private Activity activity;
    private OnCouponSelectListener listener;

    public interface OnCouponSelectListener {
        void onCouponSelected(CouponBean couponBean);
    }

    public CouponGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * May be called at any time, because clicks read the field when they happen; with none set,
     * taps do nothing.
     */
    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // Inflate only when there is no row to recycle; a recycled row is refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_coupon_failure, parent, false);
        }
        TextView money = ViewHolder.findCachedView(convertView, R.id.money);
        TextView useLimit = ViewHolder.findCachedView(convertView, R.id.use_limit);
        TextView time = ViewHolder.findCachedView(convertView, R.id.time);
        final CouponBean coupon = items.get(position);
        money.setText(coupon.getCoupon_amount());
        // The minimum-spend amount sits between fixed prefix and suffix text.
        useLimit.setText("满" + coupon.getCoupon_restrict_amount() + "可用");
        // Start and end text are joined with a hyphen as given, with no date formatting.
        time.setText(coupon.getCoupon_available_start() + "-" + coupon.getCoupon_available_end());
        // Set on every call so a recycled row reports the coupon at its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCouponSelected(coupon);
                }
            }
        });
        return convertView;
    }
}
