/*
 * Binds recommended goods into item_find_goods rows for ClickableBaseAdapter, which supplies each
 * item and its view holder to bindItem. Each row loads the goods image as a bitmap over a loading
 * placeholder and rounds its corners. It hides the praise icon and fills in the price, short title
 * and title. Tapping the image opens GoodsDetailsActivity for that item.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.bean.GoodsItemModel;
import com.solveno.mall_user_android.utils.BitmapUtils2;

import java.util.List;

/**
 * @fileName: FindGoodsAdapter
 * @fileDescription: 商品推荐适配器
 */
public class FindGoodsAdapter extends ClickableBaseAdapter<GoodsItemModel> {

    public FindGoodsAdapter(Context context, List<GoodsItemModel> list, boolean isLoad) {
        super(context, list, isLoad);
        this.context = context;
    }

    /**
     * Kept from the constructor because both the image request and the detail Intent need a
     * Context.
     */
    private Context context;

    @Override
    protected void bindItem(CommonViewHolder holder, final GoodsItemModel goods_item, int position) {

        final ImageView img = holder.findView(R.id.img);
        TextView price_tv = holder.findView(R.id.price_tv);
        TextView short_title_tv = holder.findView(R.id.short_title_tv);
        TextView dizhi = holder.findView(R.id.dizhi);

        // asBitmap is needed so the custom target receives a Bitmap. Overriding onResourceReady
        // replaces the target's default display with a copy rounded by BitmapUtils2, using 10 as
        // the corner value.
        Glide.with(context)
                .load(goods_item.getGoods_image())
                .asBitmap()
                .placeholder(R.mipmap.jiazaizhong)
                .into(new BitmapImageViewTarget(img) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        img.setImageBitmap(BitmapUtils2.roundCorners(bitmap, 10));
                    }
                });

        ImageView praise_img = holder.findView(R.id.praise_img);
        // The praise icon in this layout is always hidden for these rows.
        praise_img.setVisibility(View.GONE);

        // For a price of 99 the label reads "¥ 99/套".
        price_tv.setText("¥ " + goods_item.getPrice() + "/套");
        short_title_tv.setText(goods_item.getGoods_short_title());
        dizhi.setText(goods_item.getGoods_title());

        // GoodsDetailsActivity receives the key "商品" and the item_id. Only the image is clickable
        // here, not the whole row.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("key", "商品");
                intent.putExtra("item_id", goods_item.getItem_id());
                context.startActivity(intent);
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_find_goods;
    }
}
