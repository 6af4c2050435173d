/*
 * Binds a guide item whose only bound value is a click listener. setClickListener stores the
 * listener and sets bit 1, invalidateAll sets bit 2, and executeBindings installs the stored
 * listener on the view in slot 1 whenever either bit was pending. The image in slot 2 is mapped by
 * id and left untouched.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solveno.mall_user_android.R;

public class ItemGuideBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Null until setClickListener is called, so the first pass after construction installs null on
     * slot 1.
     */
    @Nullable
    private View.OnClickListener clickListener;
    @NonNull
    public final ImageView guideIv;
    private long mDirtyFlags;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemGuideBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        Object[] os = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.guideIv = (ImageView) os[2];
        this.mboundView0 = (RelativeLayout) os[0];
        this.mboundView0.setTag(null);
        // Slot 1 has no entry in sViewsWithIds, which lists only slot 2. It is the view that
        // receives the listener, and its tag is cleared like the root's.
        this.mboundView1 = (View) os[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // The id 14 goes to notifyPropertyChanged before the rebind is requested.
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
        // Mask 3 accepts both bit 1 from setClickListener and bit 2 from invalidateAll, so the
        // listener is applied again after either call.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setOnClickListener(listener);
        }
    }

    @NonNull
    public static ItemGuideBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in a RuntimeException.
        if ("layout/item_guide_0".equals(view.getTag())) {
            return new ItemGuideBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.guide_iv, 2);
    }
}
