/*
 * A ListView that is as tall as its rows up to the height its parent allows, and scrolls beyond
 * that.
 */
package com.solveno.mall_user_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容变化的 ListView（规格弹窗中使用）：按全部条目的高度显示，
 * 但不超过父布局给的高度，超过后自己滚动
 */
public class CustomHeightListView extends ListView {

    public CustomHeightListView(Context context) {
        super(context);
    }

    public CustomHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any bounded mode, exact included, becomes an AT_MOST cap, while an unbounded parent gets
        // the largest size a MeasureSpec can carry. With a 400px cap, rows totalling 250px give
        // 250px, and rows totalling 600px give 400px.
        int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE >> 2 : MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }
}
