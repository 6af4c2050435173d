/*
 * Lists after-sale orders, each row showing the order number and status above a nested list of its
 * line items built with AfterSaleItemAdapter. The type string given at construction selects the
 * mode. For "5", a row shows its application time instead of the commission field, and tapping a
 * line item opens OrderAfterSalesDetailsActivity with the order's claim id. For any other type,
 * the tap goes to OrderListFragment.openOrderDetails with the order number and status.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.OrderAfterSalesDetailsActivity;
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
import com.solveno.mall_user_android.fragment.OrderListFragment;
import com.solveno.mall_user_android.widget.ListViewForScrollView;

public class AfterSaleOrderAdapter extends BaseListAdapter<OrderAfterSaleBean> {

    private Activity activity;
    private String type;

    public AfterSaleOrderAdapter(Activity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order, parent, false);
        }
        TextView orderNum = ViewHolder.findCachedView(convertView, R.id.order_num);
        TextView status = ViewHolder.findCachedView(convertView, R.id.status);
        TextView commission = ViewHolder.findCachedView(convertView, R.id.commission);
        TextView applyTv = ViewHolder.findCachedView(convertView, R.id.apply_time);
        ListViewForScrollView listView = ViewHolder.findCachedView(convertView, R.id.listviewItem);
        // A fresh nested adapter is built on every bind, so a recycled row never shows the items
        // of the order it held before.
        AfterSaleItemAdapter adapter = new AfterSaleItemAdapter(activity);
        adapter.setItems(items.get(position).getItem());
        orderNum.setText("订单号 " + items.get(position).getOrder_sn());
        status.setText(items.get(position).getStatus());
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // Visibility is changed only for type "5" and is not reset otherwise; type is fixed per
        // adapter, so every row of one adapter takes the same branch.
        if ("5".equals(type)) {
            commission.setVisibility(View.GONE);
            applyTv.setVisibility(View.VISIBLE);
            applyTv.setText("申请时间 " + items.get(position).getCreated_at());
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                if ("5".equals(type)) {
                    Intent intent = new Intent(activity, OrderAfterSalesDetailsActivity.class);
                    intent.putExtra("claim_id", items.get(position).getClaim_id());
                    activity.startActivity(intent);
                } else {
                    OrderListFragment orderListFragment = new OrderListFragment();
                    orderListFragment.openOrderDetails(activity, items.get(position).getOrder_sn(), items.get(position).getStatus());
                }
            }
        });
        return convertView;
    }
}
