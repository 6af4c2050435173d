/*
 * Keeps the first descendant tagged "sticky" pinned to the top of the visible area once scrolling
 * passes it. It does this by setting the view's translationY rather than moving it in the layout.
 * After each layout the view is looked up again inside the single scroll child, and both layout
 * and every scroll change recompute its offset. The offset comes from the view's untranslated
 * position in the content.
 */
package com.solveno.mall_user_android.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 带吸顶的 ScrollView：tag 为 "sticky" 的子控件滚过顶部后停在顶部
 */
public class StickyScrollView extends ScrollView {
    public static final String STICKY_TAG = "sticky";
    private View stickyView;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            // The search runs on every layout, so a tag set or a view added later is picked up;
            // with no child, the previously found view is kept.
            stickyView = findSticky(getChildAt(0));
        }
        updateSticky();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    /**
     * Depth-first, pre-order search: a view is checked before its children, and the first match
     * wins.
     */
    private View findSticky(View view) {
        if (STICKY_TAG.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findSticky(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // 吸顶控件在内容中的原始位置
    private int topInContent(View view) {
        int top = 0;
        View v = view;
        // Adds the getTop of each ancestor up to the direct child of this scroll view, then that
        // child's own top. getTop ignores translationY, so the shift applied below never feeds
        // back into the position.
        while (v != null && v.getParent() != this) {
            top += v.getTop();
            v = (View) v.getParent();
        }
        return v == null ? top : top + v.getTop();
    }

    private void updateSticky() {
        if (stickyView == null) {
            return;
        }
        int top = topInContent(stickyView);
        // Example: the view sits at 300 px in the content. At scrollY 450 it is shifted down by
        // 150 px so it stays at the top edge; at scrollY 200 the shift is 0.
        stickyView.setTranslationY(getScrollY() > top ? getScrollY() - top : 0);
    }
}
