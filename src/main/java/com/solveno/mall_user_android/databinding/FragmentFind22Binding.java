/*
 * Wraps a layout whose LinearLayout root holds a single TextBannerView, exposing both as public
 * fields. With no variables, its dirty flag only records that a rebind was requested.
 * FragmentFind2Binding includes it and drives its invalidate, pending-check and execute calls.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.textbannerlibrary.TextBannerView;

public class FragmentFind22Binding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextBannerView tvBanner;
    private long mDirtyFlags = -1;

    static {
        sIncludes=null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the banner. The two-slot array passed to mapBindings covers this slot and the
        // root.
        sViewsWithIds.put(R.id.tv_banner, 1);
    }

    public FragmentFind22Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBanner = (TextBannerView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the full-rebind bit. hasPendingBindings reports true until executeBindings
            // clears it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The root tag must be layout/fragment_find2_2_0; otherwise a RuntimeException shows the tag
     * found.
     */
    @NonNull
    public static FragmentFind22Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_find2_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFind22Binding(bindingComponent, view);
    }
}
