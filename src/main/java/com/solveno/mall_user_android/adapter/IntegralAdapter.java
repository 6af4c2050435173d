/*
 * Fills the points history list, one row per IntegralBean with its title, time and a signed
 * amount. Rows reuse convertView, and child views are looked up through ViewHolder.findCachedView.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.IntegralBean;

/**
 * 积分明细列表：收入记 “+”，支出记 “-”
 */
public class IntegralAdapter extends BaseListAdapter<IntegralBean> {
    private Activity activity;

    public IntegralAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_integral, parent, false);
        }
        TextView title = ViewHolder.findCachedView(convertView, R.id.title);
        TextView time = ViewHolder.findCachedView(convertView, R.id.time);
        TextView amount = ViewHolder.findCachedView(convertView, R.id.price);
        IntegralBean integral = items.get(position);
        title.setText(integral.getDynamic_title());
        time.setText(integral.getCreated_at());
        // Only "EXPENSE" counts as spending and shows "-" in black_333; any other type, null
        // included, shows "+" in bg_main, so an EXPENSE amount of 20 reads "-20".
        if ("EXPENSE".equals(integral.getDynamic_type())) {
            amount.setText("-" + integral.getDynamic_amount());
            amount.setTextColor(activity.getResources().getColor(R.color.black_333));
        } else {
            amount.setText("+" + integral.getDynamic_amount());
            amount.setTextColor(activity.getResources().getColor(R.color.bg_main));
        }
        return convertView;
    }
}
