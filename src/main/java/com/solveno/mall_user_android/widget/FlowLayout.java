/*
 * Exposes the layout-package FlowLayout under this package, adding only the one- and two-argument
 * constructors.
 */
package com.solveno.mall_user_android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索页使用的流式布局，同 widget.layout.FlowLayout
 */
public class FlowLayout extends com.solveno.mall_user_android.widget.layout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
