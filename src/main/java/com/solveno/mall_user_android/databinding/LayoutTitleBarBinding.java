/*
 * Holds the views of the shared title bar layout. The constructor finds six views by id plus the
 * root and exposes them as fields. The layout has no binding expressions, so executeBindings only
 * clears the dirty flags. Screen bindings that include this layout call invalidateAll,
 * hasPendingBindings and executeBindingsOn on it as part of their own passes.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solveno.mall_user_android.R;

public class LayoutTitleBarBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // All six views are id-only, so their slot numbers come only from this table and must
        // match the casts in the constructor.
        sViewsWithIds.put(R.id.left_rl, 1);
        sViewsWithIds.put(R.id.left_iv, 2);
        sViewsWithIds.put(R.id.notRead_v, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.right_tv, 5);
        sViewsWithIds.put(R.id.close_tv, 6);
    }
    /**
     * All bits are set until invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.ImageView leftIv;
    @NonNull
    public final android.widget.RelativeLayout leftRl;
    @NonNull
    public final android.view.View notReadV;
    @NonNull
    public final android.widget.TextView rightTv;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleTv;

    public LayoutTitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 is the slot count: the root plus the six ids above. Adding a view id needs a new
        // slot index and a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.TextView) bindings[6];
        this.leftIv = (android.widget.ImageView) bindings[2];
        this.leftRl = (android.widget.RelativeLayout) bindings[1];
        this.notReadV = (android.view.View) bindings[3];
        this.rightTv = (android.widget.TextView) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root carried a binding tag, and that tag is cleared once the root is held.
        this.rootLayout.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[4];
        // Stores this binding on the root so that the binding can be looked up from the view.
        setRootTag(root);
        // Leaves one pending bit, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single full-rebind bit; only the zero checks ever read it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Becomes false only after executeBindings has consumed the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Nothing is bound, so the pass just takes and clears the bits under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws if the view does not carry this layout's tag, rather than mapping the wrong tree.
        if (!"layout/layout_title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTitleBarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
