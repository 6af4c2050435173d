/*
 * A TextView that shows touch feedback by fading to 60% opacity while pressed and returning to
 * full opacity on release.
 */
package com.solveno.mall_user_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 弹窗条目用的 TextView：按下时变暗，松开恢复
 */
public class BaseTextView extends TextView {

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The framework calls setPressed as the touch state changes, so the fade follows press and
        // release without a selector drawable.
        setAlpha(pressed ? 0.6f : 1.0f);
    }
}
