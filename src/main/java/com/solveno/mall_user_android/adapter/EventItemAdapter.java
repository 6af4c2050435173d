/*
 * Binds event goods into rows that hold two sets of views. The first is an image, title and price
 * block whose image alternates between two ImageViews by row parity. The second is an n_ block
 * filled with the same image, title and price. Tapping anywhere on the row opens the goods details
 * screen for that item.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.bean.EventDetailBean;

public class EventItemAdapter extends BaseListAdapter<EventDetailBean.ItemsBean> {

    private Activity activity;

    public EventItemAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_recomm0, parent, false);
        }

        ImageView img = ViewHolder.findCachedView(view, R.id.img);
        ImageView img1 = ViewHolder.findCachedView(view, R.id.img1);
        TextView title = ViewHolder.findCachedView(view, R.id.title);
        TextView price = ViewHolder.findCachedView(view, R.id.price);
        // Even positions show img and hide img1, and odd positions do the reverse, so position 3
        // shows img1. Both visibilities are set every time because rows are recycled.
        if (position % 2 == 0) {
            img.setVisibility(View.VISIBLE);
            img1.setVisibility(View.GONE);
            Glide.with(activity).load(items.get(position).getImage_url()).placeholder(R.mipmap.jiazaizhong).centerCrop().into(img);
        } else {
            img1.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            Glide.with(activity).load(items.get(position).getImage_url()).placeholder(R.mipmap.jiazaizhong).centerCrop().into(img1);
        }
        title.setText(items.get(position).getTitle());
        price.setText("¥ " + items.get(position).getPrice());

        // The second block repeats the same item data. n_buy is looked up but gets no text or
        // listener here.
        ImageView n_img = ViewHolder.findCachedView(view, R.id.n_img);
        TextView n_title = ViewHolder.findCachedView(view, R.id.n_title);
        TextView n_price = ViewHolder.findCachedView(view, R.id.n_price);
        TextView n_buy = ViewHolder.findCachedView(view, R.id.n_buy);

        Glide.with(activity).load(items.get(position).getImage_url()).placeholder(R.mipmap.jiazaizhong).centerCrop().into(n_img);
        n_title.setText(items.get(position).getTitle());
        n_price.setText("¥ " + items.get(position).getPrice());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain startActivity, so no result comes back to this activity.
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("key", "商品");
                intent.putExtra("item_id", items.get(position).getItem_id());
                activity.startActivity(intent);

            }
        });


        return view;
    }
}
