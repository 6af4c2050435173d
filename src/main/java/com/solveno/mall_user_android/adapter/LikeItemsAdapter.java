/*
 * Binds product cards: a picture with rounded top corners, a short title, a price cut to two
 * decimals, a like icon and a like count. Tapping the picture or the title area opens the goods
 * detail screen with the item's id as text.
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
import com.solveno.mall_user_android.bean.home.RecommendBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LikeItemsAdapter  extends ClickableBaseAdapter<RecommendBean.ItemsBean> {

    private Context context;

    public LikeItemsAdapter(Context context, List<RecommendBean.ItemsBean> mInfos, boolean isOpenLoadMore) {
        super(context, mInfos, isOpenLoadMore);
        this.context=context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, RecommendBean.ItemsBean data, int position) {
        ImageView img= holder.findView(R.id.img);
        TextView tv_title= holder.findView(R.id.tv_title);
        TextView tv_price= holder.findView(R.id.tv_price);
        TextView tv_num= holder.findView(R.id.tv_num);
        ImageView img_praise= holder.findView(R.id.img_praise);
        LinearLayout title_ll= holder.findView(R.id.title_ll);
        // The picture loads with a placeholder, corner radius 15 on the top corners only, and a
        // one-second cross-fade.
        Glide.with(context).load(data.getGoods_image()).placeholder(R.mipmap.jiazaizhong)
                .bitmapTransform(new RoundedCornersTransformation(context, 15, 0, RoundedCornersTransformation.CornerType.TOP)).crossFade(1000).into(img);
        tv_title.setText(data.getShort_title());
        try {
            // 价格保留两位小数，没有小数点时原样显示
            int dot = data.getPrice().indexOf(".");
            tv_price.setText("¥ "+(dot < 0 ? data.getPrice() : data.getPrice().substring(0, dot + 3)));
        } catch (Exception e) {
            tv_price.setText("¥ "+data.getPrice());
        }
        // The icon is filled or empty depending on whether the user has liked the item.
        if (data.isPraise()){
            img_praise.setImageResource(R.mipmap.dianzan_dianji);
        }else {
            img_praise.setImageResource(R.mipmap.dianzan_weidianji);
        }
        tv_num.setText(String.valueOf(data.getItem_praise_count()));
        // The picture and the title area start the same screen with key "商品" and the item id
        // turned into a String.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("key","商品");
                intent.putExtra("item_id",String.valueOf(data.getItem_id()));
                context.startActivity(intent);
            }
        });
        title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("key","商品");
                intent.putExtra("item_id",String.valueOf(data.getItem_id()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_like;
    }
}
