/*
 * Binds text-only message rows with a time, a title, the content, and a red dot for unread
 * messages. A tap reports the message to the listener, and what it passes depends on the message
 * type.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.MessageTypeBean;
import com.solveno.mall_user_android.utils.StringUtils;

public class MessageTypeTwoAdapter extends BaseListAdapter<MessageTypeBean> {
    private Activity activity;
    private MessageTypeReadListener listener;

    public MessageTypeTwoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_message_type2, parent, false);
        RelativeLayout relativeLayout = convertView.findViewById(R.id.rl);
        TextView time_tv = convertView.findViewById(R.id.time_tv);
        ImageView img = convertView.findViewById(R.id.iv_red);
        TextView title_tv = convertView.findViewById(R.id.title_tv);
        TextView content_tv = convertView.findViewById(R.id.content_tv);
        time_tv.setText(items.get(position).getCapp_message().getCreated_at());

        // 已读则隐藏红点
        if (StringUtils.isNotEmpty(items.get(position).getCapp_message_user_read_at())){
            // Any non-empty read time hides the dot; an empty one counts as unread and shows it.
            img.setVisibility(View.GONE);
        }else {
            img.setVisibility(View.VISIBLE);
        }

        title_tv.setText(items.get(position).getCapp_message().getCapp_message_title());
        content_tv.setText(items.get(position).getCapp_message().getCapp_message_content());

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For "SYSTEM" messages the third and fourth arguments hold the title and the
                // content; for other types they hold the type and the content id, so the listener
                // has to handle both meanings.
                if (items.get(position).getCapp_message_type().equals("SYSTEM")){
                    listener.onItemClick(items.get(position).get_id(),items.get(position).getCapp_message_user_read_at(),items.get(position).getCapp_message().getCapp_message_title(),
                            String.valueOf(items.get(position).getCapp_message().getCapp_message_content()));

                }else {
                    listener.onItemClick(items.get(position).get_id(),items.get(position).getCapp_message_user_read_at(),items.get(position).getCapp_message_type(),
                            String.valueOf(items.get(position).getCapp_message_user_content_id()));
                }
            }
        });
        return convertView;
    }


    public void setListener(MessageTypeReadListener l) {
        listener = l;
    }

    /**
     * For types other than "SYSTEM", "type" and "content" hold the message type and the content
     * id.
     */
    public interface MessageTypeReadListener {
        void onItemClick(String id, String read, String type, String content);
    }

}
