/*
 * Reuses ArticleListAdapter for liked articles, passing 0 and a click listener that opens the
 * article detail screen with the article id. setData simply forwards the list to setItems.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.content.Intent;

import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.bean.GoodsItemBean;

import java.util.List;

/**
 * 点赞过的文章列表：同 ArticleListAdapter 的点赞模式，点图片也打开文章详情
 */
public class LikeArticleAdapter extends ArticleListAdapter {

    public LikeArticleAdapter(final Activity activity) {
        super(activity, 0, new OnArticleClickListener() {
            @Override
            public void onArticleClick(GoodsItemBean articleItem) {
                Intent intent = new Intent(activity, ArticalDetailsActivity2.class);
                intent.putExtra("item_id", articleItem.getArticle_id());
                // Request code 1 lets the hosting activity receive a result when the detail screen
                // closes.
                activity.startActivityForResult(intent, 1);
            }
        });
    }

    public void setData(List<GoodsItemBean> data) {
        setItems(data);
    }
}
