/*
 * Lists order items for an after-sales request: thumbnail, short title, SKU text, price, a
 * read-only quantity field and a selected or unselected icon. Four controls per row carry a Bundle
 * tag naming the action and the row, and a tap hands that Bundle to the SalesGoodsListener. A tap
 * on the SKU text calls onSkuClick instead. The adapter changes no data itself, so any selection
 * or quantity change must come from the listener and a rebind.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.OrderItemModel;
import com.solveno.mall_user_android.utils.EditTextUtils;
import com.solveno.mall_user_android.utils.TextFormatUtils;

public class SalesGoodsAdapter extends BaseListAdapter<OrderItemModel> {

    private SalesGoodsListener listener;
    private Context context;
    /**
     * Holds the Bundle of the latest action tap, set just before it is passed to the listener.
     */
    private Bundle selectedBundle;

    public SalesGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_claimm_sales_goods, parent, false);
        }
        ImageView img = ViewHolder.findCachedView(view, R.id.img);
        final ImageView img_icon = ViewHolder.findCachedView(view, R.id.img_icon);
        RelativeLayout rl_all = ViewHolder.findCachedView(view, R.id.rl_all);
        ImageView mit = ViewHolder.findCachedView(view, R.id.mit);
        ImageView add = ViewHolder.findCachedView(view, R.id.add);
        ImageView delete = ViewHolder.findCachedView(view, R.id.delete);
        TextView type = ViewHolder.findCachedView(view, R.id.type);
        TextView title = ViewHolder.findCachedView(view, R.id.title);
        TextView price = ViewHolder.findCachedView(view, R.id.price);
        EditText num = ViewHolder.findCachedView(view, R.id.num);
        // The quantity is for display only and cannot be typed into.
        EditTextUtils.setEditable(false,num);

        Glide.with(context).load(items.get(position).getGoods_image_thumb()).placeholder(R.mipmap.jiazaizhong).error(R.mipmap.jiazaizhong).into(img);
        title.setText(items.get(position).getGoods_short_title());
        // Passes the SKU identifier's string form, with the tokens {, }, " and =, to
        // stripAndReplace to build the shown text.
        type.setText(TextFormatUtils.stripAndReplace(items.get(position).getSku_identifier().toString(),"{","}","\"","="));
        price.setText("¥ " + items.get(position).getOrder_item_price());
        num.setText(items.get(position).getOrder_item_quantity());

        // Action codes: 0 is the whole row (rl_all), 1 is delete, 2 is mit and 3 is add.
        bindActionButton(0, position, rl_all);
        bindActionButton(1, position, delete);
        bindActionButton(2, position, mit);
        bindActionButton(3, position, add);

        // A flag of 0 means unselected, and any other value shows the selected icon.
        if(items.get(position).getFlag() == 0){
            img_icon.setImageResource(R.mipmap.weixuanzhong);
        }else{
            img_icon.setImageResource(R.mipmap.xuanzhong);
        }
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSkuClick();
            }
        });
        return view;
    }

    /**
     * Builds a new Bundle on each bind so a recycled view carries the current position. For
     * example, add on row 2 with maxnum "5" is tagged {flag=3, position=2, maxNum=5}. getMaxnum
     * must parse as an integer, or Integer.valueOf throws NumberFormatException while binding.
     */
    private void bindActionButton(int type, int position, View rootView) {
        Bundle b = new Bundle();
        b.putInt("flag", type);
        b.putInt("position", position);
        b.putInt("maxNum", Integer.valueOf(items.get(position).getMaxnum()));
        rootView.setTag(b);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag from the tapped view, so the listener gets the Bundle set by that
                // view's latest bind.
                selectedBundle = (Bundle) v.getTag();
                listener.onActionClick(selectedBundle);
            }
        });
    }

    public void setListener(SalesGoodsAdapter.SalesGoodsListener listener) {
        this.listener = listener;
    }

    /**
     * onActionClick gets the action Bundle, while onSkuClick carries no row information.
     */
    public  interface SalesGoodsListener {
        void onActionClick(Bundle b);

        void onSkuClick();
    }
}
