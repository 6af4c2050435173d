/*
 * Wraps the inflated guide screen, a LinearLayout root holding a ViewPager, and exposes the pager
 * as a public field. The constructor maps the views into a two-slot array, clears the root's
 * binding tag, stores the binding on the root and marks itself dirty. There are no variables, so
 * executeBindings only takes and resets the dirty flag.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solveno.mall_user_android.R;

public class ActivityGuideBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This view has an id but no binding tag, so mapBindings finds it through this table and
        // places it at slot 1; slot 0 is always the root.
        sViewsWithIds.put(R.id.guide_vp, 1);
    }

    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityGuideBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.viewPager = (ViewPager) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Rejects any view whose tag is not the marker for this layout's root, so a binding is
        // only built on an inflated activity_guide tree.
        if (!"layout/activity_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGuideBinding(component, view);
    }
}
