/*
 * Binds recommended-article cards through ClickableBaseAdapter, with bindItem filling one
 * RecommendArticlesBean per card. Each card shows a blurred cover image, the title, the first tag
 * wrapped in '#' and the creation date. Tapping the image opens ArticalDetailsActivity2 with the
 * article id.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.bean.ArticalDetails.RecommendArticlesBean;
import com.solveno.mall_user_android.utils.BitmapUtils2;

import java.util.List;

public class ArticleRecommendAdapter extends ClickableBaseAdapter<RecommendArticlesBean> {

  private Context context;

  public ArticleRecommendAdapter(Context context, List<RecommendArticlesBean> list,
      boolean loadMoreEnabled) {
    super(context, list, loadMoreEnabled);
    this.context = context;
  }

  @Override protected void bindItem(CommonViewHolder holder, final RecommendArticlesBean item,
      int position) {
    final ImageView img_iv = holder.findView(R.id.img);
    // The target is tied to the view, so rebinding a recycled holder cancels its earlier load.
    Glide.with(context)
        .load(item.getArticle_image())
        .asBitmap()
        .placeholder(R.mipmap.jiazaizhong)
        .into(new BitmapImageViewTarget(img_iv) {
          @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
            // Overrides the default bitmap handling so the view shows BitmapUtils2.blur of the
            // loaded bitmap with argument 10.0, not the raw image.
            img_iv.setImageBitmap(BitmapUtils2.blur(resource, 10.0F));
          }
        });

    TextView title_tv = holder.findView(R.id.title_tv);
    TextView tag_tv = holder.findView(R.id.tag_tv);
    TextView date_tv = holder.findView(R.id.date_tv);
    title_tv.setText(item.getGoods_article_title());
    // When there are no tags the text is cleared; a null tag list throws.
    if (item.getTag().size() > 0) {
      // Only the first tag is shown, so tags [travel, food] give "#travel#".
      tag_tv.setText("#" + item.getTag().get(0) + "#");
    } else {
      tag_tv.setText("");
    }
    date_tv.setText(item.getCreated_at());

    img_iv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(context, ArticalDetailsActivity2.class);
        // The id goes under the "item_id" extra, the same key ArticleListAdapter uses to open this
        // activity.
        intent.putExtra("item_id", item.getArticle_id());
        context.startActivity(intent);
      }
    });
  }

  /**
   * Supplies the row layout whose title_tv, tag_tv, date_tv and img views bindItem looks up by id.
   */
  @Override protected int getItemLayoutId() {
    return R.layout.item_artical_comment;
  }
}
