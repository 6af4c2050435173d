/*
 * Bubble popup from the HappyBubble library that appears below its anchor and offers two text
 * options. Both TextViews share this object as their click handler, which passes the tapped
 * option's displayed text to the registered TextClickListener.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.xujiaji.happybubble.BubbleDialog;

/**
 * 帮助提示气泡对话框
 * 功能：显示两个可点击的文本选项，支持点击回调交互
 * 基于第三方库 HappyBubble 实现的气泡对话框
 */
public class HelpBubble extends BubbleDialog implements View.OnClickListener {

    private BubbleViewHolder holder;         // 视图持有者对象（缓存控件）
    /**
     * May stay null; onClick checks for that.
     */
    private TextClickListener listener;      // 文本点击监听器

    /**
     * 构造方法初始化气泡对话框
     * @param context 上下文环境
     */
    public HelpBubble(Context context) {
        super(context);

        // 设置气泡位置为 BOTTOM
        setPosition(BubbleDialog.Position.BOTTOM);

        // 加载布局并创建视图持有者
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view4, null);
        holder = new BubbleViewHolder(view);
        addContentView(view);

        // 设置点击事件监听
        holder.homeText.setOnClickListener(this);
        holder.cartText.setOnClickListener(this);

        // 设置窗口动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * 文本点击回调
     * @param v 被点击的视图（TextView）
     */
    @Override
    public void onClick(View v) {
        // Taps before setOnTextClickListener are ignored. Callers tell the options apart by their
        // text, so changing the layout strings changes what the listener receives.
        if(listener != null) {
            // 触发回调并传递被点击的文本内容
            listener.onClick(((TextView)v).getText().toString());
        }
    }

    /**
     * 设置文本点击监听器
     * @param listener 点击监听器
     */
    public void setOnTextClickListener(TextClickListener listener) {
        this.listener = listener;
    }

    /**
     * 文本点击事件接口
     */
    public interface TextClickListener {
        /**
         * 当选项被点击时触发
         * @param text 用户点击的文本内容
         */
        void onClick(String text);
    }

    /**
     * 气泡对话框视图持有者（ViewHolder模式）
     */
    private static class BubbleViewHolder {
        TextView homeText;   // 第一个文本选项（返回首页）
        TextView cartText;   // 第二个文本选项（去购物车）

        /**
         * 初始化视图组件引用
         * @param view 根视图对象
         */
        public BubbleViewHolder(View view) {
            // Layout ids button13 and button14 are bound to the first and second options; the cast
            // in onClick relies on both being TextViews.
            homeText = view.findViewById(R.id.button13);
            cartText = view.findViewById(R.id.button14);
        }
    }
}
