/*
 * Binds an order's goods rows together with their verification codes. Each row shows the product
 * data and a rounded thumbnail. For goods other than PHYSICAL, it also shows a validity time and a
 * nested list of up to three codes rendered by VerifyCodeAdapter. goodsType decides that split,
 * and setGoodsType changes it for rows bound afterwards. Tapping the row's more view opens
 * VerifCodeActivity with the item's codes, and tapping the thumbnail opens GoodsDetailsActivity
 * for the item's id.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.activity.VerifCodeActivity;
import com.solveno.mall_user_android.bean.OrderItemModel;
import com.solveno.mall_user_android.bean.OrderVerifyModel;
import com.solveno.mall_user_android.utils.BitmapUtils2;
import com.solveno.mall_user_android.utils.TextFormatUtils;
import com.solveno.mall_user_android.widget.ListViewForScrollView;

import java.io.Serializable;
import java.util.List;

public class OrderItemVerifyAdapter extends BaseListAdapter<OrderItemModel> {

    private Context context;
    private String goodsType;

    public OrderItemVerifyAdapter(Context context, String goodsType) {
        this.context = context;
        this.goodsType = goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_item_order, parent, false);
        }
        final ImageView img = ViewHolder.findCachedView(convertView, R.id.img);
        TextView content = ViewHolder.findCachedView(convertView, R.id.content);
        TextView style = ViewHolder.findCachedView(convertView, R.id.style);
        TextView price = ViewHolder.findCachedView(convertView, R.id.price);
        TextView num = ViewHolder.findCachedView(convertView, R.id.num);
        TextView time = ViewHolder.findCachedView(convertView, R.id.time);
        RelativeLayout validityRow = ViewHolder.findCachedView(convertView, R.id.rl);
        ListViewForScrollView listView = ViewHolder.findCachedView(convertView, R.id.listivew);
        // These are shown here before binding, but the goodsType check further down sets the final
        // visibility on every bind, so a recycled row never keeps the state of another type.
        validityRow.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);

        content.setText(items.get(position).getGoods_short_title());
        price.setText(TextFormatUtils.addYenPrefix(items.get(position).getOrder_item_price()));

        num.setText(TextFormatUtils.addTimesPrefix(items.get(position).getOrder_item_quantity()));
        style.setText(TextFormatUtils.stripAndReplace(items.get(position).getSku_identifier().toString(), "{", "}", "\"", "="));
        Glide.with(context).load(items.get(position).getGoods_image_thumb()).asBitmap().centerCrop().placeholder(R.mipmap.jiazaizhong).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img) {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                img.setImageBitmap(BitmapUtils2.roundCorners(resource, 10.0F));
            }
        });

        // The validity time is set even for PHYSICAL goods, whose validity row is hidden below.
        time.setText(items.get(position).getItem_validity_at());
        TextView more = ViewHolder.findCachedView(convertView, R.id.more);
        // A new listener is set on each bind; position is final, so the listener reads the item at
        // this row's position when clicked.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VerifCodeActivity.class);
                // This item's whole list is sent; it is cast to Serializable, so the List must be
                // serializable.
                intent.putExtra("key", (Serializable) items.get(position).getVerify());
                context.startActivity(intent);
            }
        });
        // Each row builds its own code adapter from the first three of the item's verify list.
        final VerifyCodeAdapter adapter = new VerifyCodeAdapter(context);
        List<OrderVerifyModel> verify = items.get(position).getVerify();
        // For five codes, subList(0, 3) shows indexes 0 to 2, while the more view still sends the
        // full list; a null list, or one of three or fewer codes, is passed as is. The sublist is
        // a view of the item's list, not a copy.
        adapter.setItems(verify != null && verify.size() > 3 ? verify.subList(0, 3) : verify);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // Only the exact string PHYSICAL hides the validity row and the code list; any other
        // value, including null, shows them.
        if ("PHYSICAL".equals(goodsType)) {
            validityRow.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            validityRow.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToDetails = new Intent(context, GoodsDetailsActivity.class);
                // GoodsDetailsActivity receives the fixed key 商品 alongside item_id.
                intentToDetails.putExtra("key", "商品");
                intentToDetails.putExtra("item_id", items.get(position).getItem_id());
                context.startActivity(intentToDetails);
            }
        });
        return convertView;
    }
}
