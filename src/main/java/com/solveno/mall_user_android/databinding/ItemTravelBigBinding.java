/*
 * Binds a large travel item whose one bound value is a click listener for its image.
 * setClickListener stores the listener and sets bit 1, invalidateAll sets bit 2, and
 * executeBindings applies the stored listener to imageView when either bit is pending.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ItemTravelBigBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null, so both slots are found through their tags, which the constructor then clears on the
     * image and the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private View.OnClickListener clickListener;
    @NonNull
    public final ImageView imageView;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemTravelBigBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] os = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) os[1];
        this.imageView.setTag(null);
        this.mboundView0 = (RelativeLayout) os[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full refresh and is kept apart from bit 1, which setClickListener
            // sets.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies with id 14 before the rebind is requested.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.clickListener;
        // Example: the constructor leaves the flags at 2, so the first pass sets a null listener.
        // After setClickListener(l) the flags are 1 and the pass sets l. A pass that sees neither
        // bit leaves the image's listener alone.
        if ((dirtyFlags & 3) != 0) {
            this.imageView.setOnClickListener(listener);
        }
    }

    @NonNull
    public static ItemTravelBigBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_travel_big_0".equals(view.getTag())) {
            // Reached only when the tag names this layout. Otherwise the next line throws.
            return new ItemTravelBigBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
