/*
 * Binds ordered goods rows into the item_item_order layout, filling the thumbnail, short title,
 * price, quantity and style text from the OrderItemModel at each position. The thumbnail is
 * fetched as a center-cropped Bitmap with a loading placeholder, and the callback shows a rounded
 * copy instead of the raw Bitmap.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.OrderItemModel;
import com.solveno.mall_user_android.utils.BitmapUtils2;
import com.solveno.mall_user_android.utils.TextFormatUtils;

public class OrderGoodsAdapter extends BaseListAdapter<OrderItemModel> {

    private Activity activity;

    public OrderGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_item_order, parent, false);
        }
        // img is final because the anonymous target's callback uses it.
        final ImageView img = ViewHolder.findCachedView(convertView, R.id.img);
        TextView content = ViewHolder.findCachedView(convertView, R.id.content);
        TextView style = ViewHolder.findCachedView(convertView, R.id.style);
        TextView price = ViewHolder.findCachedView(convertView, R.id.price);
        TextView num = ViewHolder.findCachedView(convertView, R.id.num);
        // The Bitmap is rounded in the callback with radius 10.0F; the target is tied to the row's
        // ImageView, so a recycled row's earlier load is cancelled.
        Glide.with(activity).load(items.get(position).getGoods_image_thumb()).asBitmap().centerCrop().placeholder(R.mipmap.jiazaizhong).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img) {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
               img.setImageBitmap(BitmapUtils2.roundCorners(resource,10.0F));
            }
        });
        content.setText(items.get(position).getGoods_short_title());
        price.setText(TextFormatUtils.addYenPrefix(items.get(position).getOrder_item_price()));
        num.setText(TextFormatUtils.addTimesPrefix(items.get(position).getOrder_item_quantity()));
        // getSku_identifier() must not be null, since toString() is called on it directly.
        style.setText(TextFormatUtils.stripAndReplace(items.get(position).getSku_identifier().toString(), "{", "}", "\"", "="));
        return convertView;
    }
}
