/*
 * Binds a row of article thumbnails with tags, where one index is marked as selected. The selected
 * thumbnail is fully opaque and the others are half transparent. A tap only reports the position
 * to the listener given at construction. The selection changes only through setSelectedIndex,
 * which redraws all rows.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.home.RecommendArticlesBean;
import com.solveno.mall_user_android.utils.ScreenUtils;

import java.util.List;

public class TravelAdapter extends ClickableBaseAdapter<RecommendArticlesBean> {

    private Context context;
    private OnItemClickListener listener;
    /**
     * Index of the highlighted item; the constructor sets it to 0, so the first item starts
     * selected.
     */
    private int selectedIndex = -1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TravelAdapter(Context context, List<RecommendArticlesBean> mInfos, boolean isOpenLoadMore,OnItemClickListener listener) {
        super(context, mInfos, isOpenLoadMore);

        this.context=context;
        this.listener=listener;
        selectedIndex=0;
    }

    /**
     * Marks which item is selected and redraws everything so the alpha values update.
     */
    public void setSelectedIndex(int position){
        selectedIndex=position;
        notifyDataSetChanged();
    }


    @Override
    protected void bindItem(CommonViewHolder holder, RecommendArticlesBean data, final int position) {
        FrameLayout rest_ll= holder.findView(R.id.rest_ll);
        final ImageView img= holder.findView(R.id.img);

        // 未选中的条目半透明
        if (selectedIndex!=position){
            img.setAlpha(0.5f);

        }else {
            img.setAlpha(1.0f);
        }

        // The first row has no left padding and every later row has 10 dp, which spaces the items
        // apart with no leading gap.
        if (getDataCount()>0&&position==0){
            rest_ll.setPadding(0, 0,0,0);
        }else {
            rest_ll.setPadding(ScreenUtils.dp2px(context,10.0f), 0,0,0);
        }
        Glide.with(context).load(data.getArticle_image()).into(img);
        TextView title= holder.findView(R.id.title);
        title.setText(data.getTag());
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the position captured at bind time, which is why the parameter is final
                // for the inner class.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_travel;
    }
}
