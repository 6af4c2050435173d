package com.solveno.mall_user_android.listadapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.BaseListAdapter;
import com.solveno.mall_user_android.adapter.ViewHolder;
import com.solveno.mall_user_android.bean.order.CouponsBean;

/**
 * 确认订单页可用的优惠券，点击条目选用
 */
public class OrderCouponAdapter extends BaseListAdapter<CouponsBean> {
    private Activity activity;
    private OnOrderCouponSelectListener listener;

    public interface OnOrderCouponSelectListener {
        void onCouponSelected(CouponsBean couponsBean);
    }

    public OrderCouponAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnOrderCouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_coupon_failure, parent, false);
        }
        TextView money = ViewHolder.findCachedView(convertView, R.id.money);
        TextView useLimit = ViewHolder.findCachedView(convertView, R.id.use_limit);
        TextView time = ViewHolder.findCachedView(convertView, R.id.time);
        // Each row captures its CouponsBean. coupon and coupon_restrict must be non-null for every
        // item.
        final CouponsBean coupons = items.get(position);
        money.setText(coupons.getCoupon().getCoupon_amount());
        useLimit.setText("满" + coupons.getCoupon_restrict().getCoupon_restrict_amount() + "可用");
        // The validity text joins user_coupon_start and user_coupon_end with "-".
        time.setText(coupons.getUser_coupon_start() + "-" + coupons.getUser_coupon_end());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener is optional. Without a listener, taps are ignored.
                if (listener != null) {
                    listener.onCouponSelected(coupons);
                }
            }
        });
        return convertView;
    }
}
