/*
 * Shows each PhotoModel's name as a tag chip through ClickableBaseAdapter with the item_tag2
 * layout. It hides hot_img and applies the text size given to the constructor.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.PhotoModel;

import java.util.List;

public class TagAdapter extends ClickableBaseAdapter<PhotoModel> {
    private Context context;
    private int textSize;

    public TagAdapter(Context context, List<PhotoModel> list, boolean loadMoreEnabled,
                      int textSize) {
        super(context, list, loadMoreEnabled);
        this.context=context;
        this.textSize=textSize;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, PhotoModel item, int position) {
        TextView hotText = holder.findView(R.id.hot_net);
        ImageView hotImg = holder.findView(R.id.hot_img);
        hotImg.setVisibility(View.GONE);
        // The one-argument setTextSize reads the value as scaled pixels (sp).
        hotText.setTextSize(textSize);
        // One fixed name gets color_926f on radiu5_dea, and every other name gets color_666 on
        // radiu5_f4. Both are set on each bind, so recycled chips never keep the other style.
        if (item.getName().equals("电子凭证")) {
            hotText.setTextColor(context.getResources().getColor(R.color.color_926f));
            hotText.setBackground(context.getResources().getDrawable(R.drawable.radiu5_dea));
        } else {
            hotText.setTextColor(context.getResources().getColor(R.color.color_666));
            hotText.setBackground(context.getResources().getDrawable(R.drawable.radiu5_f4));
        }
        hotText.setText(item.getName());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_tag2;
    }
}
