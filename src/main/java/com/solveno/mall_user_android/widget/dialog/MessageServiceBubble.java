/*
 * Bubble popup from the HappyBubble library that appears below its anchor and holds a message
 * entry and an online-service entry. Each entry's icon switches to an alert image when its count
 * is above zero. The constructor and updateCounts apply the same rule, so the counts can change
 * while the bubble is alive. Each entry's row layout forwards taps to the ServiceClickListener
 * with the text of the TextView inside that row, so the listener identifies the entry by its
 * label.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.xujiaji.happybubble.BubbleDialog;

/**
 * 消息与客服气泡对话框
 * 功能：显示消息通知和在线客服入口，带动态图标提示
 * 基于第三方库 HappyBubble 实现的气泡对话框
 */
public class MessageServiceBubble extends BubbleDialog implements View.OnClickListener {

    private int messageCount = 0;           // 未读消息数量
    private int onlineCount = 0;            // 在线客服提醒数量
    private ServiceViewHolder holder;       // 视图持有者
    /**
     * Read only when a row is tapped, so it may be set after construction.
     */
    private ServiceClickListener listener;  // 文本点击监听器

    /**
     * 构造方法初始化消息气泡
     * @param context 上下文环境
     * @param messageCount 初始未读消息数量
     * @param onlineCount 初始在线客服提醒数量
     */
    public MessageServiceBubble(Context context, int messageCount, int onlineCount) {
        super(context);
        this.messageCount = messageCount;
        this.onlineCount = onlineCount;

        // 设置气泡位置为 BOTTOM
        setPosition(BubbleDialog.Position.BOTTOM);

        // 加载布局并创建视图持有者
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view5, null);
        holder = new ServiceViewHolder(view);
        addContentView(view);

        // 初始化消息图标状态
        if(messageCount > 0) {
            holder.messageIcon.setBackgroundResource(R.mipmap.home_xiaoxi1); // 有消息时的图标
        } else {
            holder.messageIcon.setBackgroundResource(R.mipmap.home_xiaoxi); // 默认图标
        }

        // 初始化在线客服图标状态
        if(onlineCount > 0) {
            holder.onlineIcon.setBackgroundResource(R.mipmap.home_zaixiankefu_warn); // 有提醒时的图标
        } else {
            holder.onlineIcon.setBackgroundResource(R.mipmap.home_zaixiankefu); // 默认图标
        }

        // The whole row is the tap target, but the text passed on is the row's label, not anything
        // taken from the tapped view. With no listener set, the tap does nothing.
        holder.messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 触发监听器回调
                if(listener != null) {
                    listener.onClick(holder.messageText.getText().toString());
                }
            }
        });

        holder.onlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 触发监听器回调
                if(listener != null) {
                    listener.onClick(holder.onlineText.getText().toString());
                }
            }
        });

        // 设置窗口动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * 动态更新消息和客服状态
     * @param messageCount 新的消息数量
     * @param onlineCount 新的在线客服提醒数量
     */
    public void updateCounts(int messageCount, int onlineCount) {
        // Only the icons change; the labels keep their layout text, so the listener still receives
        // the same strings.
        this.messageCount = messageCount;
        this.onlineCount = onlineCount;

        // 更新消息图标状态
        if(messageCount > 0) {
            holder.messageIcon.setBackgroundResource(R.mipmap.home_xiaoxi1);
        } else {
            holder.messageIcon.setBackgroundResource(R.mipmap.home_xiaoxi);
        }

        // 更新客服状态图标
        if(onlineCount > 0) {
            holder.onlineIcon.setBackgroundResource(R.mipmap.home_zaixiankefu_warn);
        } else {
            holder.onlineIcon.setBackgroundResource(R.mipmap.home_zaixiankefu);
        }
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            listener.onClick(((TextView)v).getText().toString());
        }
    }

    /**
     * 设置文本点击监听器
     * @param listener 点击事件监听器
     */
    public void setOnTextClickListener(ServiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * 服务项点击事件接口
     */
    public interface ServiceClickListener {
        /**
         * 当服务项被点击时触发
         * @param text 被点击的文本内容
         */
        void onClick(String text);
    }

    /**
     * 视图持有者
     */
    private static class ServiceViewHolder {
        TextView messageText;      // 消息入口文本
        TextView onlineText;       // 客服入口文本
        LinearLayout messageLayout;  // 消息区域布局
        LinearLayout onlineLayout;   // 客服区域布局
        ImageView messageIcon;     // 消息状态图标
        ImageView onlineIcon;      // 客服状态图标

        /**
         * 初始化视图引用
         * @param view 根视图对象
         */
        public ServiceViewHolder(View view) {
            // ll_1, img1 and button13 belong to the message entry; ll_2, img2 and button14 belong
            // to the service entry. Mixing them up would send one entry's label for the other
            // entry's tap.
            messageLayout = view.findViewById(R.id.ll_1);
            onlineLayout = view.findViewById(R.id.ll_2);
            messageIcon = view.findViewById(R.id.img1);
            onlineIcon = view.findViewById(R.id.img2);
            messageText = view.findViewById(R.id.button13);
            onlineText = view.findViewById(R.id.button14);
        }
    }
}
