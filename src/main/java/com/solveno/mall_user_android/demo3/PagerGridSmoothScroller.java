/*
 * Smooth scroller that, once the target's view is laid out, moves by the exact distance from
 * PagerGridLayoutManager.getSnapOffset to the start of that item's page. This replaces the usual
 * child alignment. It has an effect only when the RecyclerView uses that layout manager.
 */
package com.solveno.mall_user_android.demo3;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 分页网格的平滑滚动：滚到目标条目所在页的开头
 */
public class PagerGridSmoothScroller extends LinearSmoothScroller {
    private RecyclerView recyclerView;

    public PagerGridSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager layoutManager = (PagerGridLayoutManager) manager;
            int[] snap = layoutManager.getSnapOffset(recyclerView.getChildAdapterPosition(targetView));
            int dx = snap[0];
            int dy = snap[1];
            // The duration follows the longer axis distance. When it is 0, no update is made.
            int time = calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
            if (time > 0) {
                action.update(dx, dy, time, mDecelerateInterpolator);
            }
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: the configured milliseconds per inch divided by the screen dpi.
        // For example, 60 / 480 = 0.125 ms/px, so a 1000-px page takes about 125 ms before
        // deceleration is applied.
        return PagerConfig.getMillisecondsPreInch() / displayMetrics.densityDpi;
    }
}
