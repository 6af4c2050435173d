/*
 * Shows special-event cards in a RecyclerView, using data binding on item_special_event. setData
 * stores the caller's list and refreshes every card. Each bind sizes the image to half the screen
 * width high and the screen width minus 50 pixels wide. It then loads a blurred image and fills
 * the title and description. A tap on the image passes the special's id to the
 * OnSpecialClickListener.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.SpecialEventBean;
import com.solveno.mall_user_android.databinding.ItemSpecialEventBinding;
import com.solveno.mall_user_android.utils.BitmapUtils2;
import com.solveno.mall_user_android.utils.CollectionUtils;

import java.util.List;

public class SpecialEventAdapter extends RecyclerView.Adapter {
    /**
     * A shared field, overwritten on every bind with the current holder's image LayoutParams; it
     * holds no per-holder state.
     */
    ViewGroup.LayoutParams layoutParams;
    List<SpecialEventBean.SpecialsBean> specials;

    class SpecialEventViewHolder extends RecyclerView.ViewHolder {
        private ItemSpecialEventBinding binding;

        SpecialEventViewHolder(ItemSpecialEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private Context context;
    private OnSpecialClickListener listener;

    public SpecialEventAdapter(Context context, OnSpecialClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<SpecialEventBean.SpecialsBean> data) {
        specials = data;
        notifyDataSetChanged();
    }

    @Override
    public SpecialEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSpecialEventBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_special_event, parent, false);
        return new SpecialEventViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SpecialEventViewHolder) holder, position);
    }

    public void bindHolder(SpecialEventViewHolder holder, int position) {
        // On a 1080-pixel-wide screen, the image becomes 1030 by 540; the 50 is in raw pixels, not
        // dp.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams = holder.binding.specialIv.getLayoutParams();
        layoutParams.height = screenWidth / 2;
        layoutParams.width = screenWidth - 50;
        // Setting the params again makes the view request a layout with the new size.
        holder.binding.specialIv.setLayoutParams(layoutParams);
        // The target is tied to the holder's image view, so rebinding a recycled holder cancels
        // its earlier load.
        Glide.with(context)
                .load(specials.get(position).getSpecial_image())
                .asBitmap()
                .into(new BitmapImageViewTarget(holder.binding.specialIv) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        // Shows BitmapUtils2.blur of the loaded bitmap with argument 10.0 instead
                        // of the raw image.
                        holder.binding.specialIv.setImageBitmap(BitmapUtils2.blur(resource, 10.0F));
                    }
                });
        holder.binding.specialDescribe.setText(specials.get(position).getSpecial_describe());
        holder.binding.specialTitle.setText(specials.get(position).getSpecial_title());
        holder.binding.specialIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at click time, using the position captured when the holder was
                // bound.
                listener.onSpecialClick(specials.get(position).getSpecial_id());
            }
        });

    }


    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(specials);
    }


    /**
     * Receives the id string of the tapped special.
     */
    public interface OnSpecialClickListener {
        void onSpecialClick(String id);
    }
}
