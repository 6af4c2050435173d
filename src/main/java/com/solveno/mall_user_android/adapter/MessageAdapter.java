/*
 * Lists message categories, each row with an icon, a label, the latest message text and an unread
 * badge. Tapping a row reports its type to the listener. A touch handler on the badge can report
 * the type as read. Positions handled this way are remembered in the adapter, so the badge stays
 * hidden on later redraws even though the data's unread count is unchanged.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageBean> {

    private Activity activity;
    private MessageActionListener listener;
    /**
     * Row indexes, not messages, whose badge has been handled; entries are added and never
     * removed.
     */
    private List<Integer> readPositions = new ArrayList<>();

    public MessageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_message, parent, false);
        RelativeLayout rl = convertView.findViewById(R.id.rl);
        ImageView img = convertView.findViewById(R.id.img);
        TextView type = convertView.findViewById(R.id.type);
        TextView message = convertView.findViewById(R.id.message);
        final TextView tv_red = convertView.findViewById(R.id.iv_red);


        // Each of the five known types sets its own icon and label; any other type leaves both
        // untouched.
        switch (items.get(position).getType()) {
            case "SPECIAL":
                img.setImageResource(R.mipmap.huodong_message);
                type.setText("最新活动");
                break;
            case "COUPON":// 优惠券
                img.setImageResource(R.mipmap.youhuiquan_message);
                type.setText("优惠券");
                break;
            case "ARTICLE":
                img.setImageResource(R.mipmap.xinpin);
                type.setText("新品上线");
                break;
            case "CLAIM"://售后
                img.setImageResource(R.mipmap.shouhou);
                type.setText("售后");
                break;
            case "SYSTEM":// 系统
                img.setImageResource(R.mipmap.xitong);
                type.setText("系统");
                break;
        }
        message.setText(items.get(position).getMessage());

        // The badge shows the unread count only when it is above zero.
        if (items.get(position).getNo_read_number() > 0) {
            tv_red.setVisibility(View.VISIBLE);
            tv_red.setText("" + items.get(position).getNo_read_number());
        } else {
            tv_red.setVisibility(View.GONE);
        }

        // setListener has to be called before any tap, because the listener is called without a
        // null check.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onTypeClick(items.get(position).getType());
            }
        });

        // This check runs after the count check, so a handled position stays hidden even while the
        // data still reports unread messages.
        if (readPositions.contains(position)) {
            tv_red.setVisibility(View.GONE);
        }


        // The row position is stored on the badge view as its tag.
        tv_red.setTag(position);
        tv_red.setOnTouchListener(new com.viscositypoint.c_2(activity, tv_red) {
            @Override
            public void a(PointF endPoint) {
                super.a(endPoint);
                // Records the position, tells the listener this type is read, and redraws so the
                // check above hides the badge.
                readPositions.add(position);

                listener.onTypeRead(items.get(position).getType());
                notifyDataSetChanged();
            }

            @Override
            public void a(boolean as) {
                super.a(as);
                // Redraws every row without recording anything.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setListener(MessageActionListener l) {
        listener = l;
    }


    public interface MessageActionListener {
        void onTypeClick(String type);

        void onTypeRead(String type);

    }
}
