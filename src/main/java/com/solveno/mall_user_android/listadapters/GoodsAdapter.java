/*
 * Binds SearchResultBean.ItemBean items into item_collect rows. Each row has a rounded product
 * image sized from the screen, the title, the price, a praise icon and a horizontal strip of tags.
 * The tag strip gets a new LinearLayoutManager and TagAdapter on every bind. Its tag list starts
 * with an extra entry for goods whose type is "VIRTUAL", followed by the item's own tags. Tapping
 * a row opens GoodsDetailsActivity with the item id converted to a string.
 */
package com.solveno.mall_user_android.listadapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.adapter.BaseListAdapter;
import com.solveno.mall_user_android.adapter.TagAdapter;
import com.solveno.mall_user_android.adapter.ViewHolder;
import com.solveno.mall_user_android.bean.PhotoModel;
import com.solveno.mall_user_android.bean.SearchResultBean;
import com.solveno.mall_user_android.utils.DrawableUtils;
import com.solveno.mall_user_android.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsAdapter extends BaseListAdapter<SearchResultBean.ItemBean> {
    private Activity activity;

    public GoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_collect,
                    parent, false);
        }
        LinearLayout ll = ViewHolder.findCachedView(convertView,R.id.layout);

        ImageView img = ViewHolder.findCachedView(convertView,R.id.img);
        // A third of the screen width by a seventh of the height; on a 1080x1920 screen, 1920 / 7
        // truncates to 274, giving 360x274.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(activity)/3
                ,ScreenUtils.getScreenHeight(activity) / 7);
        img.setLayoutParams(para);//将设置好的参数传入
        TextView xiahua_tv = ViewHolder.findCachedView(convertView,R.id.xiahua);
        TextView title_tv = ViewHolder.findCachedView(convertView,R.id.title);
        TextView loc_tv = ViewHolder.findCachedView(convertView,R.id.loca);
        TextView price_tv = ViewHolder.findCachedView(convertView,R.id.price);
        ImageView zan_img = ViewHolder.findCachedView(convertView,R.id.zan2);
        RecyclerView recyclerView = ViewHolder.findCachedView(convertView,R.id.recyclerView_tag);
        DrawableUtils.setDrawable(activity, loc_tv, R.mipmap.dingwei, 30,
                50, "l");

        ImageView shangou = ViewHolder.findCachedView(convertView,R.id.shangou);
        // The shangou image and the location text are hidden on every bind, so recycled rows never
        // show them.
        shangou.setVisibility(View.GONE);
        loc_tv.setVisibility(View.GONE);
        title_tv.setText(items.get(position).getGoods_title());
        price_tv.setText(items.get(position).getPrice());

        // The error image is the same as the placeholder. The transformation rounds all four
        // corners with radius 10 and no margin, and the image fades in over 1000 ms.
        Glide.with(activity).load(items.get(position).getGoods_image()).placeholder(R.mipmap.jiazaizhong).error(R.mipmap.jiazaizhong)
                .bitmapTransform(new RoundedCornersTransformation(activity
                        ,10,0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade(1000).into(img);
        // Both branches set an icon, so a recycled row never keeps the previous item's praise
        // state.
        if (items.get(position).isIs_praise()) {
            zan_img.setBackgroundResource(R.mipmap.dianzan_dianji);
        }else {
            zan_img.setBackgroundResource(R.mipmap.zan_bai);
        }

        // A new list on each bind keeps tags from earlier rows out of this row.
        List<PhotoModel> tagList = new ArrayList<>();
        // Calling equals on the type requires it to be non-null; adding this tag first puts it at
        // the start of the strip.
        if (items.get(position).getGoods_type().equals("VIRTUAL")) {
            PhotoModel model = new PhotoModel();
            model.setName("电子凭证");
            tagList.add(model);
        }
        // Requires getTag() to be non-null; each string is wrapped in a PhotoModel in its original
        // order.
        for (int i = 0; i < items.get(position).getTag().size(); i++) {
            PhotoModel model = new PhotoModel();
            model.setName(items.get(position).getTag().get(i));
            tagList.add(model);
        }
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        TagAdapter tagAdapter = new TagAdapter(activity,null,
                false,10);
        // Data is loaded before the adapter is attached, so the strip renders its full contents on
        // attach.
        tagAdapter.replaceData(tagList);
        recyclerView.setAdapter(tagAdapter);

//        设置布局监听
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("key", "商品");
                // The item id is converted to a string before going into the "item_id" extra.
                intent.putExtra("item_id", String.valueOf(items.get(position).getItem_id()));
                activity.startActivity(intent);
            }
        });

        return convertView;
    }
}
