/*
 * Treats each PhotoModel's name as an image URL and shows it in an item_img_match row. Once the
 * bitmap arrives, the ImageView is resized so it spans the screen width less 24dp.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.PhotoModel;
import com.solveno.mall_user_android.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @fileName: ImgMatchAdapter
 * @fileDescription: 图片适配器
 */
public class ImgMatchAdapter extends ClickableBaseAdapter<PhotoModel> {

    public ImgMatchAdapter(Context context, List<PhotoModel> list, boolean isLoad) {
        super(context, list, isLoad);
        this.context = context;
    }

    private Context context;

    DecimalFormat format = new DecimalFormat("#.0");

    @Override
    protected void bindItem(CommonViewHolder holder, PhotoModel photoModel, int position) {

        final ImageView imageView = holder.findView(R.id.img);
        // The listener runs before the bitmap is set. Returning false from both callbacks lets
        // Glide still display the result or handle the failure itself.
        Glide.with(context)
                .load(photoModel.getName())
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // For a 1080 px screen, 24dp as 72 px and an 800x400 bitmap, the ratio is
                        // 2, the height is 1080 / 2 - 72 = 468 and the width is 1008. A 5dp bottom
                        // margin separates consecutive images.
                        double ratio = (double) resource.getWidth() / resource.getHeight();
                        int height = (int) (ScreenUtils.getScreenWidth(context) / ratio) - ScreenUtils.dp2px(context, 24);
                        //重新定义控件 params对象的宽和高
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 24), height);
                        params.setMargins(0, 0, 0, ScreenUtils.dp2px(context, 5));//设置边距
                        imageView.setLayoutParams(params);
                        return false;
                    }
                })
                .into(imageView);

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_img_match;
    }
}
