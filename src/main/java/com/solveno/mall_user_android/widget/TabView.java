/*
 * A centered bottom-navigation TextView whose text color follows its selected state, using bg_main
 * when selected and black_999 otherwise.
 */
package com.solveno.mall_user_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

/**
 * 首页底部导航的一个标签：上图标（drawableTop）下文字，选中时文字变主色
 */
public class TabView extends TextView {

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Applying the state here gives the initial color before any selection change.
        applyState();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The color is re-applied after super updates the state, so it matches isSelected.
        applyState();
    }

    private void applyState() {
        setTextColor(getResources().getColor(isSelected() ? R.color.bg_main : R.color.black_999));
    }
}
