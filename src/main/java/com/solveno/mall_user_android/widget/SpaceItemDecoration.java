/*
 * Gives every RecyclerView item half the spacing on each side, so neighbors end up one space apart
 * and the outer edges get half a space.
 */
package com.solveno.mall_user_android.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格/瀑布流条目间距：每个条目四周各留半个间距，相邻条目之间正好一个间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops odd remainders: space 5 gives 2px per side and 4px gaps.
        int half = space / 2;
        outRect.left = half;
        outRect.right = half;
        outRect.top = half;
        outRect.bottom = half;
    }
}
