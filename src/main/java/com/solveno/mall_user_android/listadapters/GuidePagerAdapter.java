/*
 * Drives the first-run guide pager with one page per entry of GUIDE_IMAGES, each inflated from
 * item_guide. Only the last page gets a click listener and shows the views other than the image.
 * Tapping there stores the first_use_app flag, opens MainActivity and finishes this activity.
 */
package com.solveno.mall_user_android.listadapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.databinding.ItemGuideBinding;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;

/**
 * 引导页（item_guide）：最后一页显示进入按钮，点击后记下 first_use_app 并进入首页
 */
public class GuidePagerAdapter extends PagerAdapter {
    /**
     * Page order and count come from this array; adding an image adds a page and moves the entry
     * page to the end.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
    private Activity activity;

    public GuidePagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return GUIDE_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_guide, container, false);
        ItemGuideBinding binding = ItemGuideBinding.bind(view, null);
        binding.guideIv.setImageResource(GUIDE_IMAGES[position]);
        // With three images only position 2 is last.
        boolean last = position == getCount() - 1;
        // Earlier pages get null, so their views carry no enter action.
        binding.setClickListener(last ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMain();
            }
        } : null);
        // 进入按钮只在最后一页显示
        ViewGroup root = (ViewGroup) view;
        // Every root child except the image follows the last-page flag; the cast requires
        // item_guide's root to be a ViewGroup.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child != binding.guideIv) {
                child.setVisibility(last ? View.VISIBLE : View.GONE);
            }
        }
        // The page must be in the container before it is returned as the key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void enterMain() {
        SharedPrefsHelper.getInstance(activity).putBoolean("first_use_app", true);
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the guide from the back stack, so Back from the main screen does not
        // return here.
        activity.finish();
    }
}
