/*
 * A RecyclerView that blocks its parent from intercepting a touch gesture until the gesture turns
 * mainly vertical, so horizontal swipes stay in the list.
 */
package com.solveno.mall_user_android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页横向列表：横向拖动时不让外层滚动控件抢走事件
 */
public class ScrollRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Claiming the gesture on down keeps the parent from intercepting the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 纵向为主的拖动交还给外层
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    // Distances are measured from the down point. Moving 30px right and 10px down
                    // keeps the gesture, while 5px right and 20px down releases it. Once released,
                    // it is not claimed again in the same gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                // Up, cancel and any other action release the parent again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
