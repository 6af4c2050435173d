/*
 * Shows each PhotoModel name as a tag label in item_tag rows, reusing convertView and cached
 * views.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.PhotoModel;

public class TagGridAdapter extends BaseListAdapter<PhotoModel> {

    private Activity activity;

    public TagGridAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_tag, parent, false);
        }
        TextView hot_net = ViewHolder.findCachedView(convertView, R.id.hot_net);
        // Color and size are reset on every bind. setTextSize(12) is in sp, the default unit of
        // that call.
        hot_net.setTextColor(activity.getResources().getColor(R.color.black_333));
        hot_net.setTextSize(12);
        // The leading space pads the label text away from the tag's edge.
        hot_net.setText(" " + items.get(position).getName());
        return convertView;
    }

}
