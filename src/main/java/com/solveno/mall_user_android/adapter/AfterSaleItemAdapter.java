/*
 * Binds one row per after-sale line item into the item_item_order layout. A row is inflated only
 * when no recycled view is passed in. The item image is loaded into the row's ImageView, and the
 * title, price, quantity and style text are filled from the bean at that position in the items
 * list inherited from BaseListAdapter.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
import com.solveno.mall_user_android.utils.TextFormatUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AfterSaleItemAdapter extends BaseListAdapter<OrderAfterSaleBean.ItemBean> {

    private Activity activity;

    public AfterSaleItemAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_item_order,parent,false);
        }
        ImageView img = ViewHolder.findCachedView(convertView,R.id.img);
        TextView content = ViewHolder.findCachedView(convertView,R.id.content);
        TextView style = ViewHolder.findCachedView(convertView,R.id.style);
        TextView price = ViewHolder.findCachedView(convertView,R.id.price);
        TextView num = ViewHolder.findCachedView(convertView,R.id.num);
        Glide.with(activity).load(items.get(position).getItem_image()).into(img);
        // This request targets the same ImageView and rounds all corners with radius 10 and margin
        // 0, fading in over 1000 ms.
        Glide.with(activity).load(items.get(position).getItem_image())
                .bitmapTransform(new RoundedCornersTransformation(activity,10,0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade(1000).into(img);

        content.setText(items.get(position).getItem_title());
        price.setText(TextFormatUtils.addYenPrefix(items.get(position).getOrder_item_price()));
        num.setText(TextFormatUtils.addTimesPrefix(String.valueOf(items.get(position).getQuantity())));
        // toString() is called on the SKU identifier, so it must not be null for any item; the
        // string goes with the brace, quote and equals tokens to TextFormatUtils.stripAndReplace.
        style.setText(TextFormatUtils.stripAndReplace(items.get(position).getSku_identifier().toString(), "{", "}", "\"", "="));
        return convertView;
    }
}
