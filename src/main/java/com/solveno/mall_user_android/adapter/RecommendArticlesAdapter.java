/*
 * Binds recommended articles into item_home_travel rows showing the title, praise count, a
 * relative date label and up to three thumbnails. Thumbnails load through loadImage, which resizes
 * each slot to a third of the usable width once its bitmap arrives. Taps on the title, ll_layout
 * or ll_day all go through openArticleDetails.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.bean.home.NRecommendArticlesBean;
import com.solveno.mall_user_android.utils.DateUtils;
import com.solveno.mall_user_android.utils.ScreenUtils;

import java.util.List;

/**
 * @desc 文章推荐
 */
public class RecommendArticlesAdapter extends ClickableBaseAdapter<NRecommendArticlesBean> {

    private Context context;

    public RecommendArticlesAdapter(Context context, List<NRecommendArticlesBean> list, boolean isLoad) {
        super(context, list, isLoad);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final NRecommendArticlesBean article, int position) {

        ImageView img = holder.findView(R.id.img);
        ImageView img1 = holder.findView(R.id.img1);
        ImageView img2 = holder.findView(R.id.img2);
        ImageView img3 = holder.findView(R.id.img3);
        LinearLayout ll_day = holder.findView(R.id.ll_day);
        LinearLayout ll_layout = holder.findView(R.id.ll_layout);
        ImageView img_line = holder.findView(R.id.img_line);
        TextView title = holder.findView(R.id.title);
        TextView praise = holder.findView(R.id.praise);
        TextView time = holder.findView(R.id.time);

        // The divider line is hidden only on the first row, so no line sits above the top entry.
        if (position == 0) {
            img_line.setVisibility(View.GONE);
        } else {
            img_line.setVisibility(View.VISIBLE);
        }

        title.setText(article.getGoods_article_title());
        // Concatenating with "" makes the argument a String, so the text overload of setText is
        // used.
        praise.setText(article.getPraise() + "");
        time.setText(article.getUpdated_at());

        // An update date matching today shows "今天", one matching yesterday shows "昨天", and any
        // other shows the formatted date. The check works only if formatDate, getToday and
        // getYesterday produce text in the same form.
        if (DateUtils.formatDate(article.getUpdated_at()).equals(DateUtils.getToday())) {
            time.setText("今天");
        } else {
            if (DateUtils.formatDate(article.getUpdated_at()).equals(DateUtils.getYesterday())) {
                time.setText("昨天");
            } else {
                time.setText(DateUtils.formatDate(article.getUpdated_at()));
            }
        }

        // At most three images are shown, one per slot; images past the third are ignored. All
        // slots are cleared first, so a recycled row keeps no image of its previous article.
        Glide.clear(img1);
        Glide.clear(img2);
        Glide.clear(img3);
        if (article.getImg().size() > 0) {
            for (int i = 0; i < article.getImg().size(); i++) {
                switch (i) {
                    case 0:
                        loadImage(article.getImg().get(i), img1, i);
                        break;
                    case 1:
                        loadImage(article.getImg().get(i), img2, i);
                        break;
                    case 2:
                        loadImage(article.getImg().get(i), img3, i);
                        break;
                }
            }
        }

        // Three separate areas open the same article, so taps anywhere on the title or the blocks
        // respond.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticleDetails(article.getArticle_id());
            }
        });

        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticleDetails(article.getArticle_id());
            }
        });

        ll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticleDetails(article.getArticle_id());
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_home_travel;
    }

    // 图片加载
    private void loadImage(String img_url, final ImageView imageView, final int i) {
        // The slot index i decides the margins: only the middle slot (i == 1) gets 15 px left and
        // right, which separates the three thumbnails.
        Glide.with(context)
                .load(img_url)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // With a 1080 px screen and 24dp as 72 px, each slot is 1008 / 3 = 336
                        // wide. A 600x400 bitmap has ratio 1.5, so the height is 224. Returning
                        // false lets Glide still set the bitmap.
                        double ratio = (double) resource.getWidth() / resource.getHeight();
                        int totalWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24);
                        int width = totalWidth / 3;
                        int height = (int) (width / ratio);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                        if (i == 1) {
                            params.setMargins(15, 0, 15, 0);//设置边距
                        }
                        imageView.setLayoutParams(params);
                        return false;
                    }

                }).into(imageView);
    }

    /**
     * Passes the article id under the extra name item_id when starting ArticalDetailsActivity2.
     */
    void openArticleDetails(String id) {
        Intent intent = new Intent(context, ArticalDetailsActivity2.class);
        intent.putExtra("item_id", id);
        context.startActivity(intent);
    }

}
