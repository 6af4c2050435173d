/*
 * Fills item_goods_other rows for a BaseListAdapter from its items list, reusing convertView and
 * looking up child views through ViewHolder.findCachedView. Each row shows location text, a praise
 * icon chosen from the praise flag, and a flash-sale badge. It also shows the title, collection
 * count, price, a struck-through original price and a rounded image. A horizontal RecyclerView of
 * tags is rebuilt on each bind from the goods type and tag array. Tapping the row opens
 * GoodsDetailsActivity for a result.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import com.solveno.mall_user_android.utils.DrawableUtils;
import com.solveno.mall_user_android.utils.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class GoodsOtherAdapter extends BaseListAdapter<GoodsItemBean> {

    /**
     * Used for inflating, image loading and starting the detail screen for a result, which needs
     * an Activity rather than a plain Context.
     */
    private Activity activity;

    public GoodsOtherAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_goods_other, parent, false);
        }
        ImageView img = ViewHolder.findCachedView(convertView, R.id.img);
        LinearLayout layout = ViewHolder.findCachedView(convertView, R.id.layout);
        ImageView shangou = ViewHolder.findCachedView(convertView, R.id.shangou);
        TextView xiahua = ViewHolder.findCachedView(convertView, R.id.xiahua);
        TextView title = ViewHolder.findCachedView(convertView, R.id.title);
        TextView addr = ViewHolder.findCachedView(convertView, R.id.addr);
        TextView love = ViewHolder.findCachedView(convertView, R.id.love);
        TextView price = ViewHolder.findCachedView(convertView, R.id.price);
        RecyclerView recyclerView = ViewHolder.findCachedView(convertView, R.id.recyclerView_tag);

        DrawableUtils.setDrawable(activity, addr, R.mipmap.dingwei_hui, 26, 37, "l");
        // With distance "2.5" and area "Area" the text is " 2.5km Area". An empty distance leaves
        // only " Area".
        if (StringUtils.isNotEmpty(this.items.get(position).getDistance())) {
            addr.setText(" " + this.items.get(position).getDistance() + "km " + this.items.get(position).getArea());
        } else {
            addr.setText(" " + this.items.get(position).getArea());
        }
        // The icon is set on every bind in both branches, so a recycled row never keeps the
        // previous item's praise state.
        if (this.items.get(position).getPraise()) {
            // 点赞
            DrawableUtils.setDrawable(activity, love, R.mipmap.dianzan_dianji, 50, 45, "t");
        } else {
            // 未点赞
            DrawableUtils.setDrawable(activity, love, R.mipmap.zan_bai, 50, 45, "t");
        }

        // Any exception while reading the flash flag or changing visibility is caught and ignored,
        // so the rest of the row still binds.
        try {
            if (this.items.get(position).isIs_flash()) {
                shangou.setVisibility(View.VISIBLE);
            } else {
                shangou.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // The strike-through makes the store price, set below, read as crossed out next to the
        // current price.
        xiahua.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        title.setText(this.items.get(position).getGoods_title());
        love.setText(this.items.get(position).getCollection_number());
        price.setText("￥ " + this.items.get(position).getPrice());
        xiahua.setText("门市价￥" + this.items.get(position).getItem_price_original());


        //设置图片圆角角度
        Glide.with(activity)
                .load(this.items.get(position).getGoods_image())
                .placeholder(R.mipmap.jiazaizhong)
                .error(R.mipmap.jiazaizhong)
                .bitmapTransform(new RoundedCornersTransformation(activity, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade(1000)
                .into(img);

        // Tags appear in order: a "电子凭证" label first when the goods type is VIRTUAL, then one
        // entry per element of the tag array. An empty array on non-virtual goods gives an empty
        // strip.
        List<PhotoModel> list = new ArrayList<>();

        if (this.items.get(position).getGoods_type().equals("VIRTUAL")) {
            PhotoModel photoModel = new PhotoModel();
            photoModel.setName("电子凭证");
            list.add(photoModel);
        }

        for (int i = 0; i < this.items.get(position).getTag().length; i++) {
            PhotoModel photoModel = new PhotoModel();
            photoModel.setName(this.items.get(position).getTag()[i]);
            list.add(photoModel);
        }

        // A new layout manager and TagAdapter are created on each bind, replacing whatever a
        // recycled row's RecyclerView held.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        TagAdapter adapter = new TagAdapter(activity, null, false, 13);
        adapter.replaceData(list);
        recyclerView.setAdapter(adapter);

        // Request code 2 lets the hosting activity's onActivityResult tell this return apart. The
        // listener reads items at click time, using the bound position.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转商品详情
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("key", "商品");
                intent.putExtra("item_id", items.get(position).getItem_id());
                activity.startActivityForResult(intent,2);
            }
        });

        return convertView;
    }

}
