/*
 * Binds SearchResultBean.ArticleBean items into item_find_artical rows. Each row shows the short
 * title, the author with a prefix from TextFormatUtils, the article title as body text, the
 * creation time and a praise count. Each row also shows a praise icon and a cover image loaded by
 * Glide. The cover is sized from the screen dimensions on every bind. Tapping a row opens
 * ArticalDetailsActivity2 with the article id, using the article captured when that row was bound.
 */
package com.solveno.mall_user_android.listadapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.adapter.BaseListAdapter;
import com.solveno.mall_user_android.adapter.ViewHolder;
import com.solveno.mall_user_android.bean.SearchResultBean;
import com.solveno.mall_user_android.utils.ScreenUtils;
import com.solveno.mall_user_android.utils.TextFormatUtils;

public class ArticleAdapter extends BaseListAdapter<SearchResultBean.ArticleBean> {
    private Activity activity;
    private boolean showTop;

    public ArticleAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_find_artical,
                    parent, false);
        }
        final ImageView img = ViewHolder.findCachedView(convertView,R.id.img);
        LinearLayout ll = ViewHolder.findCachedView(convertView,R.id.layout);
        LinearLayout ll_top = ViewHolder.findCachedView(convertView,R.id.ll_top);
        TextView img_tv = ViewHolder.findCachedView(convertView,R.id.img_tv);
        TextView title_tv = ViewHolder.findCachedView(convertView,R.id.title);
        TextView title_sum_tv = ViewHolder.findCachedView(convertView,R.id.author);
        TextView content_tv = ViewHolder.findCachedView(convertView,R.id.content);
        TextView time_tv = ViewHolder.findCachedView(convertView,R.id.time);
        ImageView praise_img = ViewHolder.findCachedView(convertView,R.id.praise);

        if (showTop){
            ll_top.setVisibility(View.GONE);
            img_tv.setVisibility(View.VISIBLE);
        }
        TextView praise_tv = ViewHolder.findCachedView(convertView,R.id.tv);
        final SearchResultBean.ArticleBean article = items.get(position);
        title_tv.setText(article.getShort_title());
        title_sum_tv.setText(TextFormatUtils.addWenPrefix(article.getArticle_author()));
        content_tv.setText(article.getArticle_title());
        time_tv.setText(article.getCreated_at());
        praise_tv.setText(article.getArticle_praise_count());
//        数量过多
        if (Integer.valueOf(article.getArticle_praise_count()) > 999) {
            praise_tv.setText("999+");
        } else {
            praise_tv.setText(article.getArticle_praise_count() + "");
        }
        // Any exception while reading the praise flag falls back to the not-praised icon.
        try {
//            判断是否点赞
            if (article.getPraise()) praise_img.setBackgroundResource(R.mipmap.dianzan_dianji);
            else praise_img.setBackgroundResource(R.mipmap.dianzan_weidianji);
        } catch (Exception e) {
            praise_img.setBackgroundResource(R.mipmap.dianzan_weidianji);
        }

        // The cover spans the full screen width and a third of the screen height; a 1080x1920
        // screen gives 1080x640. RelativeLayout params mean the image's parent in the layout must
        // be a RelativeLayout.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(activity)
                ,ScreenUtils.getScreenHeight(activity) / 3);
        img.setLayoutParams(para);//将设置好的参数传入
        // The placeholder shows until the image arrives; centerCrop fills the fixed box and trims
        // any overflow.
        Glide.with(activity).load(article.getArticle_image()).placeholder(R.mipmap.jiazaizhong).centerCrop().into(img);

//        设置布局监听
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the final article captured at bind time, so the click opens the item this
                // row last displayed.
                Intent intent = new Intent(activity, ArticalDetailsActivity2.class);
                // Besides the fixed "key" extra, the detail screen gets the article id under
                // "item_id".
                intent.putExtra("key", "商品");
                intent.putExtra("item_id", article.getArticle_id());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }
}
