/*
 * Binds message rows for one category, each with a title, a wide rounded picture and a time.
 * "SPECIAL" messages also show an extra title and a description. A tap passes the message id, its
 * read time, its type and its content id to the listener set through setListener. Every shown
 * field is read from the row's nested message object.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.MessageTypeBean;
import com.solveno.mall_user_android.utils.ScreenUtils;
import com.solveno.mall_user_android.utils.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessageTypeAdapter extends BaseListAdapter<MessageTypeBean> {

    private Activity activity;
    private MessageTypeClickListener listener;

    public MessageTypeAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_message_type, parent, false);

        RelativeLayout rl = convertView.findViewById(R.id.rl);
        TextView title = convertView.findViewById(R.id.title);
        ImageView special_iv = convertView.findViewById(R.id.special_iv);
        TextView special_title = convertView.findViewById(R.id.special_title);
        TextView special_describe = convertView.findViewById(R.id.special_describe);
        TextView time = convertView.findViewById(R.id.time);

        title.setText(items.get(position).getCapp_message().getCapp_message_title());


        // 没有图片地址时显示默认图
        Glide.with(activity).load(StringUtils.isNotEmpty(items.get(position).getCapp_message().getCapp_message_image()) ?
                items.get(position).getCapp_message().getCapp_message_image() : R.mipmap.jiazaizhong)
                .placeholder(R.mipmap.jiazaizhong).error(R.mipmap.jiazaizhong)
                .bitmapTransform(new RoundedCornersTransformation(activity, 10, 0, RoundedCornersTransformation.CornerType.ALL)).crossFade(1000).into(special_iv);

        // Example: with a 1080 px screen and 24 dp as 72 px, the picture is 1008 px wide and 1008
        // / 1.5 = 672 px tall, a fixed 3:2 frame whatever the image's shape.
        int width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 24.0f);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(width, (int) (width / 1.5));
        special_iv.setLayoutParams(linearParams);


        // Only "SPECIAL" messages show the extra title and description; for other types the two
        // views are still filled but stay hidden.
        if (items.get(position).getCapp_message_type().equals("SPECIAL")) {
            special_title.setVisibility(View.VISIBLE);
            special_describe.setVisibility(View.VISIBLE);
        } else {
            special_title.setVisibility(View.GONE);
            special_describe.setVisibility(View.GONE);
        }

        special_title.setText(items.get(position).getCapp_message().getCapp_message_title());
        special_describe.setText(items.get(position).getCapp_message().getCapp_message_content());


        time.setText(items.get(position).getCapp_message().getCreated_at());

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The read time is passed exactly as stored, and the content id is turned into
                // text with String.valueOf.
                listener.onItemClick(items.get(position).get_id(),items.get(position).getCapp_message_user_read_at(),items.get(position).getCapp_message_type(),
                        String.valueOf(items.get(position).getCapp_message_user_content_id()));
            }
        });

        return convertView;
    }

    public void setListener(MessageTypeClickListener l) {
        listener = l;
    }


    /**
     * Receives a tapped message's id, read time, type, and content id as text.
     */
    public interface MessageTypeClickListener {
        void onItemClick(String id, String read, String type, String content_id);

    }
}
