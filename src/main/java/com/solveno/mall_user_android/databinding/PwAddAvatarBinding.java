/*
 * Binds a popup layout with three option items and a container. The constructor maps the root, the
 * three items and llPopup, and executeBindings assigns three click listener fields to those views.
 * The outside listener goes to both the root and the third item, the item listener to the first
 * item, and the hide listener to the second. Each assignment runs when its own bit or the
 * full-rebind bit 0x8 is set in mDirtyFlags.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solveno.mall_user_android.R;

public class PwAddAvatarBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // llPopup is the one id-only view, in slot 4 after the root and the three tagged items.
        sViewsWithIds.put(R.id.ll_popup, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llPopup;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.solveno.mall_user_android.widget.BaseTextView item1;
    @NonNull
    private final com.solveno.mall_user_android.widget.BaseTextView item2;
    @NonNull
    private final com.solveno.mall_user_android.widget.BaseTextView item3;
    // variables
    @Nullable
    private android.view.View.OnClickListener mHideListener;
    @Nullable
    private android.view.View.OnClickListener mOutsideListener;
    @Nullable
    private android.view.View.OnClickListener mItemListener;
    private long mDirtyFlags = -1L;

    public PwAddAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, the items at 1 to 3 and llPopup at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llPopup = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.item1 = (com.solveno.mall_user_android.widget.BaseTextView) bindings[1];
        this.item1.setTag(null);
        this.item2 = (com.solveno.mall_user_android.widget.BaseTextView) bindings[2];
        this.item2.setTag(null);
        this.item3 = (com.solveno.mall_user_android.widget.BaseTextView) bindings[3];
        this.item3.setTag(null);
        setRootTag(root);
        // Narrows the all-set initial flags to 0x8, so the first pass assigns all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // Bits are taken and zeroed together under the lock, so each bit drives exactly one
            // pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener hideListener = mHideListener;
        android.view.View.OnClickListener outsideListener = mOutsideListener;
        android.view.View.OnClickListener itemListener = mItemListener;

        // 0xa is the outside bit 0x2 plus the full-rebind bit 0x8. The root and item3 share this
        // listener, so a click on either reaches the same handler.
        if ((dirtyFlags & 0xaL) != 0) {

            this.rootLayout.setOnClickListener(outsideListener);
            this.item3.setOnClickListener(outsideListener);
        }
        // 0xc is the item bit 0x4 plus 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

            this.item1.setOnClickListener(itemListener);
        }
        // 0x9 is the hide bit 0x1 plus 0x8; a null field leaves item2 without a click handler.
        if ((dirtyFlags & 0x9L) != 0) {

            this.item2.setOnClickListener(hideListener);
        }
    }

    @NonNull
    public static PwAddAvatarBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root view that does not carry this layout's tag.
        if (!"layout/pw_add_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PwAddAvatarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): hideListener
        flag 1 (0x2L): outsideListener
        flag 2 (0x4L): itemListener
        flag 3 (0x8L): null
    flag mapping end*/
}
