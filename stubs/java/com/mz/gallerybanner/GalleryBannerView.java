// Stand-in for GalleryBannerView (com.mz.gallerybanner): a gallery-style pager whose side pages
// show past the edges of the current one. The code only holds it as a view.
package com.mz.gallerybanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GalleryBannerView extends ViewPager {

    public GalleryBannerView(Context context) {
        this(context, null);
    }

    public GalleryBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = (int) (40 * getResources().getDisplayMetrics().density);
        setClipToPadding(false);
        setPadding(side, 0, side, 0);
        setPageMargin(side / 4);
    }
}
