/*
 * Binds the find page's single-item entries into item_find_item rows supplied by
 * ClickableBaseAdapter. Each row sizes its image to a third of the screen less margins, in a 3:2
 * shape, and loads it with rounded top corners. It shows the title and the distance beside a
 * location icon. Taps on the image or on the ll_layout block both go through openGoodsDetails.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.bean.FindBean;
import com.solveno.mall_user_android.utils.DrawableUtils;
import com.solveno.mall_user_android.utils.ScreenUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

/**
 * @fileName: FindItemAdapter
 * @fileDescription: 发现页面的单品列表适配器
 */
public class FindItemAdapter extends ClickableBaseAdapter<FindBean.ItemBean> {

    public FindItemAdapter(Context context, List<FindBean.ItemBean> list, boolean isLoad) {
        super(context, list, isLoad);
        this.context = context;
    }

    /**
     * Kept from the constructor for image loading, sizing and starting the detail screen.
     */
    private Context context;

    @Override
    protected void bindItem(CommonViewHolder holder, final FindBean.ItemBean itemBean, int position) {

        ImageView img = holder.findView(R.id.img);
        LinearLayout list_item = holder.findView(R.id.list_item);
        LinearLayout ll_layout = holder.findView(R.id.ll_layout);
        TextView tv_title = holder.findView(R.id.tv_title);
        TextView tv_location = holder.findView(R.id.tv_location);

        // Width is the screen width minus 60dp, split three ways. With a 1080 px screen and 60dp
        // converting to 180 px, width is (1080 - 180) / 3 = 300 and height is 300 / 1.5 = 200. The
        // sizes are recomputed on every bind.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 60)) / 3;
        double ratio = 1.5;
        int height = (int) (width / ratio);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        img.setLayoutParams(lp);

        // Only the top two corners are rounded, with radius 15 and no margin. The image fades in
        // over 1000 ms after the placeholder.
        Glide.with(context)
                .load(itemBean.getGoods_image())
                .placeholder(R.mipmap.jiazaizhong)
                .bitmapTransform(
                        new RoundedCornersTransformation(context, 15, 0,
                                RoundedCornersTransformation.CornerType.TOP))
                .crossFade(1000)
                .into(img);

        tv_title.setText(itemBean.getGoods_title());
        DrawableUtils.setDrawable(context, tv_location, R.mipmap.dingwei_hui, 26, 37, "l");
        // The leading space keeps the distance text off the left-side icon set on the line above.
        tv_location.setText(" " + itemBean.getDistance());
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsDetails(itemBean.getItem_id());
            }
        });
        // The text block opens the same details as the image, so a tap on either part of the row
        // responds.
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsDetails(itemBean.getItem_id());
            }
        });
    }

    /**
     * Starts GoodsDetailsActivity with key "商品" and the given item_id, using the Context passed to
     * the constructor.
     */
    void openGoodsDetails(String id) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("key", "商品");
        intent.putExtra("item_id",id);
        context.startActivity(intent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_find_item;
    }

}
