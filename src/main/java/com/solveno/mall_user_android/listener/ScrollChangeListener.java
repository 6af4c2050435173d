/*
 * Receives the new and old scroll offsets from a MyScrollView.
 */
package com.solveno.mall_user_android.listener;

import com.solveno.mall_user_android.widget.MyScrollView;

public interface ScrollChangeListener {

    void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);

}
