/*
 * Binds article rows, each with a title, a praise count, an update date shown as a word or a
 * formatted date, and up to three pictures. Tapping the title or either of two containers opens
 * the article detail screen. Each picture's size is set after Glide decodes it, from the picture's
 * own aspect ratio and a third of the screen width, so the row height follows the images. The
 * stored context is used both to load the images and to start the detail activity.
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
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.bean.home.NRecommendArticlesBean;
import com.solveno.mall_user_android.utils.DateUtils;
import com.solveno.mall_user_android.utils.ScreenUtils;

import java.util.List;

public class HomeTravelAdapter extends ClickableBaseAdapter<NRecommendArticlesBean> {
    private Context context;

    public HomeTravelAdapter(Context context, List<NRecommendArticlesBean> mInfos, boolean isOpenLoadMore) {
        super(context, mInfos, isOpenLoadMore);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final NRecommendArticlesBean data, int position) {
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



        // The divider is hidden above the first row only.
        if (position==0){
            img_line.setVisibility(View.GONE);
        }else {
            img_line.setVisibility(View.VISIBLE);
        }

        title.setText(data.getGoods_article_title());
        // Joining with an empty string turns the numeric praise count into text.
        praise.setText(""+data.getPraise());

        time.setText(data.getUpdated_at());

        // The formatted update date is compared with today's and yesterday's strings; a match
        // shows a word, and any other date shows the formatted date.
        if (DateUtils.formatDate(data.getUpdated_at()).equals(DateUtils.getToday())) {

            time.setText("今天");
        } else if (DateUtils.formatDate(data.getUpdated_at()).equals(DateUtils.getYesterday())) {

            time.setText("昨天");
        } else  {

            time.setText(DateUtils.formatDate(data.getUpdated_at()));
        }


        // Only the first three URLs are loaded and extra ones are ignored. All slots are cleared
        // first, so slots with no URL show nothing of what a recycled row showed before.
        Glide.clear(img1);
        Glide.clear(img2);
        Glide.clear(img3);
        if (data.getImg().size() > 0) {
            for (int i = 0; i < data.getImg().size(); i++) {
                switch (i) {
                    case 0:
                        loadImage(data.getImg().get(i), img1, i);
                        break;
                    case 1:
                        loadImage(data.getImg().get(i), img2, i);

                        break;
                    case 2:
                        loadImage(data.getImg().get(i), img3, i);

                        break;
                }
            }
        }

        // The title, the main container and the date area all open the same article.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(data.getArticle_id());
            }
        });
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(data.getArticle_id());
            }
        });
        ll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(data.getArticle_id());
            }
        });

    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_home_travel;
    }


    /**
     * The index marks the middle slot, which gets side margins. Both callbacks return false, so
     * Glide still does its normal handling and sets the bitmap into the view after the size
     * change.
     */
    private void loadImage(String str, final ImageView img, final int i) {
        Glide.with(context).load(str).asBitmap().listener(new com.bumptech.glide.request.RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                // 按图片宽高比设置 ImageView 尺寸，三张图平分宽度
                double scale = (double) resource.getWidth() / resource.getHeight();
                // Example: if the screen is 1080 px and 24 dp comes to 72 px, each slot is (1080 -
                // 72) / 3 = 336 px wide; a 600 by 400 image has scale 1.5, so its height is 336 /
                // 1.5 = 224 px.
                int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24.0f)) / 3;
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, (int) (width / scale));
                // Only the middle picture gets 15 px on each side, which spaces the three apart.
                if (i == 1) {
                    linearParams.setMargins(15, 0, 15, 0);
                }
                img.setLayoutParams(linearParams);

                return false;
            }
        }).into(img);
    }

    /**
     * Starts the detail screen from the adapter's context, with the article id sent under the
     * extra key "item_id".
     */
    void openArticle(String article_id) {
        Intent intent = new Intent(context, ArticalDetailsActivity2.class);
        intent.putExtra("item_id", article_id);
        context.startActivity(intent);
    }
}
