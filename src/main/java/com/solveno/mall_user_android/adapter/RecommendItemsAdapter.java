/*
 * Binds product cards sized for two per row: a picture in a 3:2 frame, a short title, a price and
 * a like count. Tapping the picture opens the goods detail screen.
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

public class RecommendItemsAdapter extends ClickableBaseAdapter<RecommendItemsBean> {

    private Context context;

    public RecommendItemsAdapter(Context context, List<RecommendItemsBean> mInfos, boolean isOpenLoadMore) {
        super(context, mInfos, isOpenLoadMore);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, RecommendItemsBean data, int position) {

        LinearLayout rest_ll= holder.findView(R.id.rest_ll);
        ImageView img_big= holder.findView(R.id.img_big);
        ImageView img_small= holder.findView(R.id.img_small);
        TextView tv_title= holder.findView(R.id.tv_title);
        TextView tv_price= holder.findView(R.id.tv_price);
        TextView tv_per_num= holder.findView(R.id.tv_per_num);

        // Example: with a 1080 px screen and 34 dp as 102 px, the width is (1080 - 102) / 2 = 489
        // px and the height is 489 / 1.5 = 326 px.
        int width=(ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context,34.0f))/2;
        RelativeLayout.LayoutParams linearParams=new RelativeLayout.LayoutParams(width,(int)(width/1.5));
        img_big.setLayoutParams(linearParams);

        // centerCrop fills the fixed frame and crops images of other shapes; the placeholder shows
        // until loading ends.
        Glide.with(context).load(data.getGoods_image()).placeholder(R.mipmap.jiazaizhong).centerCrop().into(img_big);
        tv_title.setText(data.getShort_title());
        tv_price.setText("¥ " + data.getPrice());
        // The count is joined straight onto the string resource, with no space added.
        tv_per_num.setText(data.getItem_praise_count()+ context.getString(R.string.rendianzan));

        img_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("key","商品");
                // The item id is sent as it is, without being turned into a String first.
                intent.putExtra("item_id",data.getItem_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        // Returns the row layout used for every item.
        return R.layout.item_rest;
    }
}
