/*
 * Supplies ViewPager banner pages, one per RecommendArticlesBean. Each page is inflated from
 * item_travel_big with data binding and gets its image from Glide. The page root is added to the
 * container and also returned as the page key. That is why isViewFromObject compares by identity
 * and destroyItem removes the object as a View. A click passes the page position and article id to
 * the OnTravelClickListener.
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
import com.solveno.mall_user_android.bean.home.RecommendArticlesBean;
import com.solveno.mall_user_android.databinding.ItemTravelBigBinding;
import com.solveno.mall_user_android.utils.CollectionUtils;

import java.util.List;

public class TravelBannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<RecommendArticlesBean> items;

    public interface OnTravelClickListener {
        void onTravelClick(int position, String id);
    }

    private OnTravelClickListener listener;

    public TravelBannerPagerAdapter(Context context, OnTravelClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, and redraws every page.
     */
    public void setData(List<RecommendArticlesBean> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Count is zero until setData assigns items.
        return CollectionUtils.sizeOf(items);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final ItemTravelBigBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_travel_big, container, false);
        Glide.with(context).load(items.get(position).getArticle_image()).into(binding.imageView);
        // The position is captured when the page is created, and items is read again when clicked,
        // so the click reports that page's index and the current list's id at it.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTravelClick(position, items.get(position).getArticle_id());
            }
        });
        View root = binding.getRoot();
        // The page has to be added to the container here; ViewPager does not add the returned
        // object itself.
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the root view returned by instantiateItem, so the cast holds for every page
        // made here.
        container.removeView((View) object);
    }
}
