/*
 * Binds each user in the praise list into the item_praise layout, showing the name and a
 * center-cropped avatar loaded into a RoundedImageView with a loading placeholder.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.PraiseUserBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class PraiseUserAdapter extends BaseListAdapter<PraiseUserBean.UserBean> {

    private Activity activity;

    public PraiseUserAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_praise, parent, false);
        }
        RoundedImageView img = ViewHolder.findCachedView(convertView, R.id.img);
        TextView name = ViewHolder.findCachedView(convertView, R.id.name);
        name.setText(items.get(position).getName());
        // The request is tied to the row's image view, so loading a new avatar into a recycled row
        // replaces the earlier request.
        Glide.with(activity).load(items.get(position).getUser_avatar())
                .placeholder(R.mipmap.jiazaizhong).centerCrop().into(img);
        return convertView;
    }

}
