/*
 * Snaps a RecyclerView laid out by PagerGridLayoutManager to whole pages. attachToRecyclerView
 * keeps the view so that onFling can read its layout manager and adapter. A fling faster than the
 * PagerConfig threshold picks the first position of the next or previous page through
 * findTargetSnapPosition, and a PagerGridSmoothScroller scrolls there. Snap offsets and the snap
 * view come from the layout manager; with any other layout manager this helper never snaps.
 */
package com.solveno.mall_user_android.demo3;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public class PagerGridSnapHelper extends SnapHelper {
    /**
     * Set in attachToRecyclerView. onFling and createSnapScroller dereference it, so the helper
     * must be attached before either runs.
     */
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int pos = layoutManager.getPosition(targetView);
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).getSnapOffset(pos);
        }
        // For other layout managers the distance is {0, 0}, so no snap movement happens.
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findSnapView();
        } else {
            // Returning null means there is no view to snap to for layout managers other than the
            // pager grid.
            return null;
        }
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                      int velocityY) {
        int targetPos = RecyclerView.NO_POSITION;
        if (layoutManager == null || !(layoutManager instanceof PagerGridLayoutManager)) {
            return targetPos;
        }
        PagerGridLayoutManager pagerGridLayoutManager = (PagerGridLayoutManager) layoutManager;

        // A fast enough fling moves one page forward or back
        if (pagerGridLayoutManager.canScrollHorizontally()) {
            // Example: with threshold T, a velocityX of T+1 targets the next page's first position
            // and -(T+1) targets the previous page's. Any speed from -T to T returns NO_POSITION.
            if (velocityX > PagerConfig.getFlingThreshold()) {
                targetPos = pagerGridLayoutManager.findNextPageFirstPos();
            } else if (velocityX < -PagerConfig.getFlingThreshold()) {
                targetPos = pagerGridLayoutManager.findPrePageFirstPos();
            }
        } else if (pagerGridLayoutManager.canScrollVertically()) {
            if (velocityY > PagerConfig.getFlingThreshold()) {
                targetPos = pagerGridLayoutManager.findNextPageFirstPos();
            } else if (velocityY < -PagerConfig.getFlingThreshold()) {
                targetPos = pagerGridLayoutManager.findPrePageFirstPos();
            }
        }
        return targetPos;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return false;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        int minFlingVelocity = PagerConfig.getFlingThreshold();
        // Returning false lets RecyclerView run its normal fling, while true means a page scroll
        // was started. Either axis may pass the threshold here, but findTargetSnapPosition can
        // still return NO_POSITION for the other axis, which makes the result false.
        return (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity) && smoothScrollToSnap(
                manager, velocityX, velocityY);
    }

    private boolean smoothScrollToSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                       int velocityX, int velocityY) {
        boolean canScroll = false;
        // The smooth scroller needs the layout manager to supply scroll vectors, so other managers
        // never get a snap scroll.
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            RecyclerView.SmoothScroller scroller = createSnapScroller(layoutManager);
            if (scroller == null) {
                return false;
            }

            int targetPos = findTargetSnapPosition(layoutManager, velocityX, velocityY);
            if (targetPos == RecyclerView.NO_POSITION) {
                return false;
            }

            scroller.setTargetPosition(targetPos);
            layoutManager.startSmoothScroll(scroller);
            canScroll = true;
        }
        return canScroll;
    }

    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new PagerGridSmoothScroller(recyclerView);
    }
}
