/*
 * Renders the user's collected goods as list rows: title, price, a location line, a like icon, a
 * flash badge, a rounded cover image and a horizontal strip of tag chips. Every bind rebuilds the
 * tag list and gives the nested RecyclerView a new TagAdapter. Tapping the row opens the goods
 * details screen with startActivityForResult and request code 2.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.bean.GoodsItemBean;
import com.solveno.mall_user_android.bean.PhotoModel;
import com.solveno.mall_user_android.utils.BitmapUtils2;
import com.solveno.mall_user_android.utils.DrawableUtils;
import com.solveno.mall_user_android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseListAdapter<GoodsItemBean> {

    private Activity activity;

    public CollectAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_collect, parent, false);
        }
        LinearLayout layout = ViewHolder.findCachedView(view, R.id.layout);
        final ImageView img = ViewHolder.findCachedView(view, R.id.img);
        ImageView shangou = ViewHolder.findCachedView(view, R.id.shangou);
        TextView xiahual = ViewHolder.findCachedView(view, R.id.xiahua);
        TextView title = ViewHolder.findCachedView(view, R.id.title);
        TextView loca = ViewHolder.findCachedView(view, R.id.loca);
        TextView price = ViewHolder.findCachedView(view, R.id.price);
        RecyclerView recyclerView = ViewHolder.findCachedView(view, R.id.recyclerView_tag);
        // Attaches the pin drawable to loca on every bind, recycled rows included.
        DrawableUtils.setDrawable(activity, loca, R.mipmap.dingwei_hui, 26, 37, "l");
        ImageView zan = ViewHolder.findCachedView(view, R.id.zan);
        title.setText(items.get(position).getGoods_title());
        price.setText(items.get(position).getPrice());
        // With a distance of "1.2" and an area of "Downtown", the line reads " 1.2km Downtown".
        // Without a distance it is just " Downtown".
        if (StringUtils.isNotEmpty(items.get(position).getDistance())) {
            loca.setText(" "+ items.get(position).getDistance() + "km " + items.get(position).getArea());
        } else {
            loca.setText(" "+ items.get(position).getArea());
        }
        // Both branches set a background, so a recycled row never keeps the previous item's like
        // state.
        if (items.get(position).getPraise()) {
            zan.setBackgroundResource(R.mipmap.dianzan_dianji);
        } else {
            zan.setBackgroundResource(R.mipmap.zan_bai);
        }

        // Any exception from reading the flash flag is ignored, and the badge keeps whatever
        // visibility the view already had.
        try {
            if (items.get(position).isIs_flash()) {
                shangou.setVisibility(View.VISIBLE);
            } else {
                shangou.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // Loads the cover as a bitmap so the custom target can pass it to roundCorners with 15.0f
        // before display. The placeholder shows until the load finishes.
        Glide.with(activity)
                .load(items.get(position).getGoods_image())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.jiazaizhong)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(img) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        img.setImageBitmap(BitmapUtils2.roundCorners(resource, 15.0f));
                    }
                });


        // Virtual goods get a leading 电子凭证 chip, then one chip follows per server tag. For
        // example, a VIRTUAL item with tags ["A","B"] shows three chips.
        List<PhotoModel> list = new ArrayList<>();
        if (items.get(position).getGoods_type().equals("VIRTUAL")) {
            PhotoModel model = new PhotoModel();
            model.setName("电子凭证");
            list.add(model);
        }
        for (int i = 0; i < items.get(position).getTag().length; i++) {
            PhotoModel model = new PhotoModel();
            model.setName(items.get(position).getTag()[i]);
            list.add(model);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // A new adapter is made on each bind, with the arguments null, false and 10 passed as they
        // are.
        TagAdapter adapter = new TagAdapter(activity, null, false, 10);
        adapter.replaceData(list);
        recyclerView.setAdapter(adapter);


        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("key", "商品");
                intent.putExtra("item_id",items.get(position).getItem_id());
                // Request code 2 is delivered to this activity's onActivityResult when the details
                // screen finishes.
                activity.startActivityForResult(intent, 2);

            }
        });

        return view;
    }


}
