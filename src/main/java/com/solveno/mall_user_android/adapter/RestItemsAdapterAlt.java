/*
 * Fills product cards with a picture half the screen width minus margins in a 3:2 frame, plus a
 * title, a price and a like count. Only the picture is clickable, and it opens the goods detail
 * screen for that item.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.bean.home.RecommendItemsBean;
import com.solveno.mall_user_android.utils.ScreenUtils;

import java.util.List;

public class RestItemsAdapterAlt extends ClickableBaseAdapter<RecommendItemsBean> {

    private Context context;

    public RestItemsAdapterAlt(Context context, List<RecommendItemsBean> mInfos, boolean isOpenLoadMore) {
        super(context, mInfos, isOpenLoadMore);
        this.context=context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, RecommendItemsBean data, int position) {

        LinearLayout rest_ll= holder.findView(R.id.rest_ll);
        ImageView img_big= holder.findView(R.id.img_big);
        ImageView img_small= holder.findView(R.id.img_small);
        TextView tv_title= holder.findView(R.id.tv_title);
        TextView tv_price= holder.findView(R.id.tv_price);
        TextView tv_per_num= holder.findView(R.id.tv_per_num);

        // For instance, if the screen is 720 px and 34 dp converts to 68 px, the width is (720 -
        // 68) / 2 = 326 px and the height is (int) (326 / 1.5) = 217 px, with the fraction
        // dropped.
        int width=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context,34.0f))/2;
        RelativeLayout.LayoutParams linearParams=new RelativeLayout.LayoutParams(width,(int)(width/1.5));
        img_big.setLayoutParams(linearParams);

        // Center cropping keeps the fixed frame filled whatever the image's shape.
        Glide.with(context).load(data.getGoods_image()).placeholder(R.mipmap.jiazaizhong).centerCrop().into(img_big);
        tv_title.setText(data.getShort_title());
        tv_price.setText("¥ " + data.getPrice());
        // The text is the numeric count followed directly by the resource string.
        tv_per_num.setText(data.getItem_praise_count()+ context.getString(R.string.rendianzan));

        img_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the key "商品" and the raw item id as extras.
                Intent intent=new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("key","商品");
                intent.putExtra("item_id",data.getItem_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        // Every row uses this same layout.
        return R.layout.item_rest;
    }
}
