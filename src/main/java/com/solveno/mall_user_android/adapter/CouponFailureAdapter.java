/*
 * Fills one row per coupon with its amount, its minimum-spend condition and its validity window.
 * The rows have no click handling.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.CouponFragmentBean;

public class CouponFailureAdapter extends BaseListAdapter<CouponFragmentBean.CouponsBean> {

    private Activity activity;

    public CouponFailureAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(convertView == null){
            view = LayoutInflater.from(activity).inflate(R.layout.item_coupon_failure, parent, false);
        }

        TextView money = view.findViewById(R.id.money);
        money.setText(items.get(position).getCoupon().getCoupon_amount());
        TextView use_limit = view.findViewById(R.id.use_limit);
        // The minimum spend is wrapped as 满…可用, so an amount of 100 reads 满100可用.
        use_limit.setText("满" + items.get(position).getCoupon_restrict().getCoupon_restrict_amount() + "可用");
        TextView time = view.findViewById(R.id.time);
        // The start and end values are joined with a hyphen, so a start A and an end B show as
        // A-B.
        time.setText(items.get(position).getUser_coupon_start() + "-" + items.get(position).getUser_coupon_end());
        return view;
    }
}
