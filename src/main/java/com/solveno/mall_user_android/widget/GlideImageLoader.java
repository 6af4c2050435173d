/*
 * Loads each banner image with Glide, passing the banner's path object through unchanged, and
 * center-crops it so it fills the ImageView.
 */
package com.solveno.mall_user_android.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载器：用 Glide 加载轮播图
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).into(imageView);
    }
}
