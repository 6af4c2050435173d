/*
 * Renders each order in an item_order row, with a nested ListViewForScrollView of its goods backed
 * by a fresh OrderGoodsAdapter. The status key given at construction selects the mode. For "5" the
 * row shows apply_time instead of the item count and total, and tapping a goods line opens
 * OrderAfterSalesDetailsActivity. Otherwise the tap is passed to
 * OrderListFragment.openOrderDetails with the order number and status.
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
import com.solveno.mall_user_android.bean.OrderSNModel;
import com.solveno.mall_user_android.fragment.OrderListFragment;
import com.solveno.mall_user_android.widget.ListViewForScrollView;

public class OrderListAdapter extends BaseListAdapter<OrderSNModel> {

    private Activity activity;
    /**
     * Mode key fixed for the adapter's lifetime. The local TextView named status in createView
     * shadows it, which is why the code reaches it through this or OrderListAdapter.this.
     */
    private String status;

    public OrderListAdapter(Activity activity, String key) {
        this.activity = activity;
        this.status = key;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order, parent, false);
        }
        TextView order_num = ViewHolder.findCachedView(convertView, R.id.order_num);
        TextView status = ViewHolder.findCachedView(convertView, R.id.status);
        TextView commission = ViewHolder.findCachedView(convertView, R.id.commission);
        TextView apply_time = ViewHolder.findCachedView(convertView, R.id.apply_time);
        ListViewForScrollView item_listview = ViewHolder.findCachedView(convertView, R.id.listviewItem);

        // A new nested adapter is built on each bind and given this order's goods before being
        // attached.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(activity);
        adapter.setItems(items.get(position).getOrder_item());

        order_num.setText("订单号 " + items.get(position).getOrder_sn());
        status.setText(items.get(position).getStatus());
        // Three order items with a total of 120 give "共3件商品,合计：¥ 120".
        commission.setText("共" + items.get(position).getOrder_item().size() + "件商品,合计：¥ " + items.get(position).getOrder_total_amount());
        adapter.notifyDataSetChanged();

        item_listview.setAdapter(adapter);

        if ("5".equals(this.status)) {
            commission.setVisibility(View.GONE);
            apply_time.setVisibility(View.VISIBLE);
        }

        item_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if ("5".equals(OrderListAdapter.this.status)) {
                    // In after-sales mode the screen is started with no extras.
                    Intent intent = new Intent(activity, OrderAfterSalesDetailsActivity.class);
                    activity.startActivity(intent);
                } else {
                    // A new fragment instance is created only to call openOrderDetails with the
                    // activity passed in.
                    OrderListFragment orderListFragment = new OrderListFragment();
                    // 跳转订单详情
                    orderListFragment.openOrderDetails(activity, items.get(position).getOrder_sn(), items.get(position).getStatus());
                }
            }
        });

        return convertView;
    }

}
