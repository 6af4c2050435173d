/*
 * Exposes a travel item's FrameLayout root, image and title as fields, filled from slots 0 to 2 of
 * a three-slot array. Slots 1 and 2 come from the id table in the static block. The binding has no
 * variables, so its passes only clear mDirtyFlags.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class ItemTravelBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView img;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView title;
    private long mDirtyFlags;

    public ItemTravelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // The size 3 covers the root at slot 0 and the two id-mapped views.
        Object[] os = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.img = (ImageView) os[1];
        this.rootLayout = (FrameLayout) os[0];
        // The public root's tag is cleared after mapping. img and title keep theirs.
        this.rootLayout.setTag(null);
        this.title = (TextView) os[2];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets bit 1 under the lock on this, then calls requestRebind().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock gives a value consistent with invalidateAll and executeBindings.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is the whole pass, since no view is written here.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTravelBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout, or is null, makes bind throw.
        if ("layout/item_travel_0".equals(view.getTag())) {
            return new ItemTravelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // These indexes must match the casts of os[1] and os[2] in the constructor.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
}
