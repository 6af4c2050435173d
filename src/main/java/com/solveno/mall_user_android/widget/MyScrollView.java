/*
 * A ScrollView that forwards each scroll offset change, along with itself, to an optional
 * ScrollChangeListener.
 */
package com.solveno.mall_user_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.solveno.mall_user_android.listener.ScrollChangeListener;

/**
 * 可监听滚动位置的 ScrollView
 */
public class MyScrollView extends ScrollView {
    /**
     * Holds a single listener: setting a new one replaces the old, and setting null stops
     * callbacks.
     */
    private ScrollChangeListener scrollChangeListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first, so the view's scroll position is already updated when the listener
        // reads it; the listener gets the new x and y, then the old ones.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
