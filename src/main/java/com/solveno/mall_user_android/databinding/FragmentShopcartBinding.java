/*
 * Binds the shopping-cart fragment layout, which here maps only a root LinearLayout and holds no
 * variables. The constructor maps one slot, clears the root's tag and schedules a first pass; that
 * pass only resets mDirtyFlags, after which hasPendingBindings() returns false.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class FragmentShopcartBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because only the root is mapped, and mapBindings finds it without an id table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public FragmentShopcartBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // The array size of 1 matches the single slot 0 read below.
        Object[] os = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) os[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the single pending bit under the lock on this, then calls requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. Once executeBindings() has run, it reads 0 and returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock is the whole pass, since this binding
        // writes to no view.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentShopcartBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged with this layout's name, including one with a null tag, makes bind
        // throw instead of return.
        if ("layout/fragment_shopcart_0".equals(view.getTag())) {
            return new FragmentShopcartBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
