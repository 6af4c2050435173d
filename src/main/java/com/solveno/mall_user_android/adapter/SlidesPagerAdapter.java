/*
 * A ViewPager adapter that shows one slide image per page and reports clicks. setData swaps the
 * list and calls notifyDataSetChanged, and getCount is derived from that same list.
 * instantiateItem inflates a page, loads the slide image with Glide and adds the page's root view
 * to the container. It returns that same root view as the page key. isViewFromObject and
 * destroyItem both depend on the key being the view.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.home.SlidesBean;
import com.solveno.mall_user_android.databinding.ItemTravelBigBinding;
import com.solveno.mall_user_android.utils.CollectionUtils;

import java.util.List;

/**
 * 首页画廊：每页一张轮播图，点击交给 listener 按链接类型打开
 */
public class SlidesPagerAdapter extends PagerAdapter {
    /**
     * Used both to inflate each page and as the Glide context.
     */
    private Context context;
    /**
     * Replaced by setData; every page and click handler reads the slide from this list by
     * position.
     */
    private List<SlidesBean> slides;

    public interface OnSlideClickListener {
        void onSlideClick(SlidesBean slide);
    }

    private OnSlideClickListener listener;

    public SlidesPagerAdapter(Context context, OnSlideClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged makes the pager call
     * getCount again.
     */
    public void setData(List<SlidesBean> data) {
        slides = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(slides);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the root view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated with attachToRoot false so the container's layout params apply, then added once
        // by addView below.
        ItemTravelBigBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_travel_big, container, false);
        Glide.with(context).load(slides.get(position).getSlide_image()).into(binding.imageView);
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide is looked up when the click happens, in whatever list is current at
                // that moment.
                listener.onSlideClick(slides.get(position));
            }
        });
        View root = binding.getRoot();
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added, using the page key cast back to a View.
        container.removeView((View) object);
    }
}
