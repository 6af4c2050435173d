/*
 * Binds a special-event item: a RelativeLayout root in slot 0, and an image, title and description
 * view in slots 1 to 3, placed by the static id table. invalidateAll marks bit 1 and requests a
 * rebind. executeBindings only clears the flags, so this class sets no view content.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class ItemSpecialEventBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView specialDescribe;
    @NonNull
    public final ImageView specialIv;
    @NonNull
    public final TextView specialTitle;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemSpecialEventBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // The size 4 matches slots 0 to 3.
        Object[] os = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) os[0];
        this.mboundView0.setTag(null);
        // specialDescribe comes from slot 3, specialIv from slot 1 and specialTitle from slot 2,
        // as the table below assigns them.
        this.specialDescribe = (TextView) os[3];
        this.specialIv = (ImageView) os[1];
        this.specialTitle = (TextView) os[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, so any non-zero value means a pass is
            // pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The lock orders this reset against invalidateAll, so a rebind request made after the
        // reset leaves the flag set for the next pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSpecialEventBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with another layout's tag, or with none, is refused with a RuntimeException.
        if ("layout/item_special_event_0".equals(view.getTag())) {
            return new ItemSpecialEventBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.special_iv, 1);
        sViewsWithIds.put(R.id.special_title, 2);
        sViewsWithIds.put(R.id.special_describe, 3);
    }
}
