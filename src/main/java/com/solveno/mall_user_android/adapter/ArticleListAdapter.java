/*
 * Binds article rows for a list view, reusing convertView. Each row shows one GoodsItemBean's
 * author, time, title and summary, a count capped at "999+", and an image loaded by Glide. The int
 * mode decides the count and icon. Mode 1 shows the favorite count with the dianzan_dianji icon.
 * Any other mode shows the praise count, with an icon chosen by getPraise. Tapping the row layout
 * opens ArticalDetailsActivity2 for a result. Tapping img1 hands the item to the
 * OnArticleClickListener given to the constructor.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.bean.GoodsItemBean;
import com.solveno.mall_user_android.utils.TextFormatUtils;

public class ArticleListAdapter extends BaseListAdapter<GoodsItemBean> {

  private Activity activity;
  private OnArticleClickListener listener;

  public interface OnArticleClickListener {
    void onArticleClick(GoodsItemBean articleItem);
  }

  private int mode = 0;
  /**
   * When true, binding hides ll_top and shows img_tv; when false, neither view's visibility is
   * touched.
   */
  private boolean showTopLayout;

  public ArticleListAdapter(Activity activity, int mode, OnArticleClickListener listener) {
    this.activity = activity;
    this.listener = listener;
    this.mode = mode;
  }

  @Override protected View createView(int position, View convertView, ViewGroup parent) {
    // Inflates only when there is no row to recycle; otherwise the old row's views are reused and
    // the values set below replace the previous item's.
    if (convertView == null) {
      convertView =
          LayoutInflater.from(activity).inflate(R.layout.item_find_artical, parent, false);
    }

    final ImageView imageView = ViewHolder.findCachedView(convertView, R.id.img);
    final LinearLayout layout = ViewHolder.findCachedView(convertView, R.id.layout);
    final LinearLayout ll_top = ViewHolder.findCachedView(convertView, R.id.ll_top);
    final TextView textView = ViewHolder.findCachedView(convertView, R.id.img_tv);
    final TextView titleText = ViewHolder.findCachedView(convertView, R.id.title);
    final TextView authorText = ViewHolder.findCachedView(convertView, R.id.author);
    final TextView contentText = ViewHolder.findCachedView(convertView, R.id.content);
    final TextView timeText = ViewHolder.findCachedView(convertView, R.id.time);
    final ImageView img1 = ViewHolder.findCachedView(convertView, R.id.img1);

    // Visibility changes only in this branch, so with the flag false a recycled row keeps whatever
    // visibility it already had.
    if (showTopLayout) {
      ll_top.setVisibility(View.GONE);
      textView.setVisibility(View.VISIBLE);
    }

    final TextView tvNum = ViewHolder.findCachedView(convertView, R.id.tv);
    final GoodsItemBean articleItem = items.get(position);
    authorText.setText(TextFormatUtils.addWenPrefix(articleItem.getArticle_author()));
    timeText.setText(articleItem.getCreated_at());
    titleText.setText(articleItem.getArticle_title());
    contentText.setText(articleItem.getShort_title());
    final ImageView dztv = ViewHolder.findCachedView(convertView, R.id.praise);
    // Counts above 999 show the fixed text "999+": 1200 gives "999+", while 999 gives "999".
    if (articleItem.getArticle_praise_count() > 999) {
      tvNum.setText("999+");
    } else {
      tvNum.setText(articleItem.getArticle_praise_count() + "");
    }

    // In mode 1 the praise count set just above is overwritten by the favorite count, with the
    // same 999+ cap.
    if (mode == 1) {
      dztv.setBackgroundResource(R.mipmap.dianzan_dianji);
      if (articleItem.getArticle_favorite_count() > 999) {
        tvNum.setText("999+");
      } else {
        tvNum.setText(articleItem.getArticle_favorite_count() + "");
      }
    } else {
      // Any exception from getPraise falls back to the dianzan_weidianji icon, the same as a false
      // value.
      try {
        if (articleItem.getPraise()) {
          dztv.setBackgroundResource(R.mipmap.dianzan_dianji);
        } else {
          dztv.setBackgroundResource(R.mipmap.dianzan_weidianji);
        }
      } catch (Exception e) {
        dztv.setBackgroundResource(R.mipmap.dianzan_weidianji);
      }
    }

    // Glide ties the request to imageView, so rebinding a recycled row replaces the earlier load;
    // jiazaizhong shows until the image arrives.
    Glide.with(activity).load(articleItem.getArticle_image()).placeholder(R.mipmap.jiazaizhong).into(imageView);

    layout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(activity, ArticalDetailsActivity2.class);
        intent.putExtra("item_id", articleItem.getArticle_id());
        // Uses request code 1, so the activity passed in gets onActivityResult when the detail
        // screen returns.
        activity.startActivityForResult(intent, 1);
      }
    });

    img1.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The listener is called without a null check, so the constructor needs a non-null one
        // before img1 is tapped.
        listener.onArticleClick(articleItem);
      }
    });

    return convertView;
  }

}
