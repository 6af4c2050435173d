/*
 * Binds recommended goods into card rows showing a short title, a price and a cover image with
 * rounded top corners. The buy button and the image both open the goods details screen, but only
 * when the item has a non-empty item id.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.bean.EventDetailBean;
import com.solveno.mall_user_android.utils.ScreenUtils;
import com.solveno.mall_user_android.utils.StringUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;


public class RecommendItemAdapter extends ClickableBaseAdapter<EventDetailBean.RecommendItemsBean> {

    private Context context;

    public RecommendItemAdapter(Context activity, List<EventDetailBean.RecommendItemsBean> list, boolean needLoad) {
        super(activity,list,needLoad);
        context = activity;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final EventDetailBean.RecommendItemsBean data, final int position) {
        ImageView img = holder.findView(R.id.img);
        TextView title = holder.findView(R.id.title);
        TextView price = holder.findView(R.id.price);
        TextView buy = holder.findView(R.id.buy);
        title.setText(data.getShort_title());
        price.setText("¥ "+data.getPrice());
        // Converts 4dp to pixels so the radius looks the same on any screen density. The
        // transformation below uses margin 0 and CornerType.TOP, so only the top two corners are
        // rounded, and crossFade fades the image in over 1000 ms.
        int radius = ScreenUtils.dp2px(context, 4f);
        Glide.with(context).load(data.getGoods_image()).placeholder(R.mipmap.jiazaizhong).bitmapTransform(new RoundedCornersTransformation(context, radius, 0, RoundedCornersTransformation.CornerType.TOP)).crossFade(1000).into(img);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item without an id does nothing on tap instead of opening the details screen.
                if (StringUtils.isNotEmpty(data.getItem_id())) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("key", "商品");
                    intent.putExtra("item_id", data.getItem_id());
                    context.startActivity(intent);
                }
            }
        });

        // Same navigation as the buy button, so tapping the image or the button behaves the same
        // way.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(data.getItem_id())) {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("key", "商品");
                    intent.putExtra("item_id", data.getItem_id());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        // The card layout that the base class inflates for each data row.
        return R.layout.item_classical;
    }

}
