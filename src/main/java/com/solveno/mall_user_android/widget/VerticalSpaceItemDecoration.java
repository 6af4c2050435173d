/*
 * Spaces a vertical RecyclerView list with one space under every item and one above the first, so
 * the gap between items is one space.
 */
package com.solveno.mall_user_android.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表条目间距：第一条上方和每条下方留一个间距
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public VerticalSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 gets top space; a view with no adapter position gets bottom
        // space only.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
