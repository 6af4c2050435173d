// Stand-in for Youth Banner 1.4.x: loader.ImageLoader, which makes each page's ImageView and shows
// one image in it (subclasses, e.g. GlideImageLoader, do the loading).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
