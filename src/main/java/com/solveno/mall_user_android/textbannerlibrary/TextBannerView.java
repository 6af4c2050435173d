/*
 * Vertical text ticker built on ViewFlipper. setDatas turns each string into a single-line
 * TextView child, and the flipper advances one child per interval with upward slide animations.
 * Flipping runs only while there are at least two entries. Taps report the entry's text and index
 * to the listener.
 */
package com.solveno.mall_user_android.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字轮播：一次显示一条，每隔 3 秒向上翻到下一条，循环
 */
public class TextBannerView extends ViewFlipper {
    /**
     * Milliseconds between flips; each slide takes 500 ms of it.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private List<String> datas = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming view starts one own-height below and slides up to rest.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // The outgoing view slides from rest to one own-height above, so both move upward
        // together.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setDatas(List<String> datas) {
        // Null becomes an empty list, which clears the banner and leaves it still.
        this.datas = datas == null ? new ArrayList<String>() : datas;
        // Stopped first so startScroll below, which skips an already flipping view, starts again
        // with the new children.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            // Copied into finals so each click reports its own entry and index.
            final int position = i;
            final String data = this.datas.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(data);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so the listener may be set before or after setDatas.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(data, position);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        startScroll();
    }

    public void setItemOnClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 多于一条时才翻动
     */
    public void startScroll() {
        // A single entry stays still; the isFlipping check avoids starting twice.
        if (datas.size() > 1 && !isFlipping()) {
            startFlipping();
        }
    }

    public void stopScroll() {
        stopFlipping();
    }
}
