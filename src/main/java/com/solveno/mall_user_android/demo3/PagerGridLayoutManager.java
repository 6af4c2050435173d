/*
 * Lays items out as pages of rows × columns cells along one scrolling axis, and keeps the scroll
 * position as a pixel offset on that axis. itemRect maps a position to its cell in unscrolled
 * content coordinates. fill lays out only the cells that overlap the visible window, and the
 * scroll methods clamp the offset to the range 0 to maxOffset before refilling. getSnapOffset
 * gives PagerGridSmoothScroller the signed distance to a page start, and the page finder methods
 * expose page-first positions.
 */
package com.solveno.mall_user_android.demo3;

import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分页网格布局：每页 rows 行 columns 列，按页横向（或纵向）排列，配合 PagerGridSnapHelper 一页一页翻
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private int rows;
    private int columns;
    private int orientation;
    private int offsetX = 0;
    private int offsetY = 0;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns below 1 become 1, so perPage is never zero and the divisions by it
        // cannot fail.
        this.rows = rows > 0 ? rows : 1;
        this.columns = columns > 0 ? columns : 1;
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int perPage() {
        return rows * columns;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageSize() {
        return canScrollHorizontally() ? pageWidth() : pageHeight();
    }

    /**
     * Ceiling division. For example, 2 rows × 4 columns gives 8 per page, so 17 items give
     * (17+7)/8 = 3 pages, and 0 items give 0 pages.
     */
    private int totalPages() {
        return (getItemCount() + perPage() - 1) / perPage();
    }

    private int currentOffset() {
        return canScrollHorizontally() ? offsetX : offsetY;
    }

    private int maxOffset() {
        // The offset of the last page's start. With 3 pages 1000 px wide this is 2000, and with no
        // items the max keeps it at 0.
        return Math.max(0, totalPages() - 1) * pageSize();
    }

    /**
     * 条目在整个内容中的位置（未减滚动距离）
     */
    private Rect itemRect(int position) {
        // Integer division can leave a few blank pixels at the page edge: a width of 1000 over 3
        // columns gives 333-px cells.
        int cellWidth = pageWidth() / columns;
        int cellHeight = pageHeight() / rows;
        // Example for horizontal 2×4 pages 1000 px wide: position 13 is page 1, index 5, row 1,
        // column 1. So left = 250 + 1000 = 1250 and top = one cell height.
        int page = position / perPage();
        int index = position % perPage();
        int row = index / columns;
        int column = index % columns;
        int left = column * cellWidth;
        int top = row * cellHeight;
        if (canScrollHorizontally()) {
            left += page * pageWidth();
        } else {
            top += page * pageHeight();
        }
        return new Rect(left, top, left + cellWidth, top + cellHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For pre-layout passes and for an empty adapter, every current view goes back to the
        // recycler and nothing is laid out.
        if (getItemCount() == 0 || state.isPreLayout()) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Re-clamps after data or size changes, so a shrunken list never leaves the offset past
        // its last page. The axis that does not scroll is pinned to 0.
        offsetX = canScrollHorizontally() ? Math.min(offsetX, maxOffset()) : 0;
        offsetY = canScrollVertically() ? Math.min(offsetY, maxOffset()) : 0;
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(offsetX, offsetY, offsetX + pageWidth(), offsetY + pageHeight());
        // Every item's rect is tested against the window. Mid-scroll, cells from two adjacent
        // pages can both overlap it.
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = itemRect(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // 条目大小就是格子大小
            child.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY));
            // Subtracting the offset and adding the padding turns content coordinates into
            // on-screen ones.
            layoutDecorated(child,
                    getPaddingLeft() + rect.left - offsetX,
                    getPaddingTop() + rect.top - offsetY,
                    getPaddingLeft() + rect.right - offsetX,
                    getPaddingTop() + rect.bottom - offsetY);
        }
        // 没有重新用到的旧视图回收
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            // Iterates over a copy because recycling a holder can take it out of the scrap list
            // being looped over.
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, offset 1900, dx 300 and maxOffset 2000 give a target of 2000. Only 100 is
        // reported as consumed, which tells RecyclerView it hit the edge.
        int target = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(maxOffset(), offsetY + dy));
        int consumed = target - offsetY;
        offsetY = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign of the distance to the target page is returned, which gives the smooth
        // scroller a direction.
        int[] snap = getSnapOffset(targetPosition);
        return new PointF(Math.signum(snap[0]), Math.signum(snap[1]));
    }

    @Override
    public void scrollToPosition(int position) {
        // Clamps the page to the range 0 to the last page, so a position past the end shows the
        // last page. The new offset takes effect in the requested layout.
        int page = Math.max(0, Math.min(totalPages() - 1, position / perPage()));
        if (canScrollHorizontally()) {
            offsetX = page * pageWidth();
        } else {
            offsetY = page * pageHeight();
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PagerGridSmoothScroller scroller = new PagerGridSmoothScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * 从当前位置滚到 position 所在页开头的距离 {dx, dy}
     */
    public int[] getSnapOffset(int position) {
        int[] out = new int[2];
        // Example: position 13 with 8 per page and 1000-px pages starts at 1000. Subtracting the
        // current offset gives the signed distance.
        int pageStart = (position / perPage()) * pageSize();
        if (canScrollHorizontally()) {
            out[0] = pageStart - offsetX;
        } else {
            out[1] = pageStart - offsetY;
        }
        return out;
    }

    private int currentPage() {
        int size = pageSize();
        // Rounds to the nearest page, so an offset of 1600 with 1000-px pages gives page index 2.
        // A zero size before measuring counts as page 0.
        return size <= 0 ? 0 : Math.round(currentOffset() / (float) size);
    }

    /**
     * 当前页的第一个条目
     */
    public View findSnapView() {
        View view = findViewByPosition(currentPage() * perPage());
        // Falls back to the first attached child, and returns null when no child is attached.
        if (view == null && getChildCount() > 0) {
            view = getChildAt(0);
        }
        return view;
    }

    public int findNextPageFirstPos() {
        // Stays on the last page when it is already there.
        int page = Math.min(currentPage() + 1, Math.max(0, totalPages() - 1));
        return page * perPage();
    }

    public int findPrePageFirstPos() {
        int page = Math.max(currentPage() - 1, 0);
        return page * perPage();
    }
}
