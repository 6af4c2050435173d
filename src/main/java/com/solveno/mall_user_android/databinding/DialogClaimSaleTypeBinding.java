/*
 * Binds the claim-sale type dialog layout, which holds two RelativeLayout rows, two ImageViews and
 * a Button under a LinearLayout root. All six views become final fields, captured once in the
 * constructor. No data is bound, so the only state is mDirtyFlags, set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings. Construction ends with invalidateAll, so a
 * fresh binding reports pending work until the framework runs executeBindings. The static bind
 * method accepts only a view tagged for this layout and throws otherwise.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solveno.mall_user_android.R;

public class DialogClaimSaleTypeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout alipayRl;
    @NonNull
    public final ImageView otherIv;
    @NonNull
    public final ImageView refundIv;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button sureBtn;
    @NonNull
    public final RelativeLayout wxpayRl;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wxpay_rl, 1);
        sViewsWithIds.put(R.id.refund_iv, 2);
        sViewsWithIds.put(R.id.alipay_rl, 3);
        sViewsWithIds.put(R.id.other_iv, 4);
        // Each index here is the slot the constructor casts from: wxpay_rl 1, refund_iv 2,
        // alipay_rl 3, other_iv 4 and sure_btn 5.
        sViewsWithIds.put(R.id.sure_btn, 5);
    }

    public DialogClaimSaleTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Length 6 is the five ids plus slot 0 for the root, so it must stay one more than the
        // largest index registered above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.alipayRl = (RelativeLayout) bindings[3];
        this.otherIv = (ImageView) bindings[4];
        this.refundIv = (ImageView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Dropping the root tag after capture makes a later bind call on this same view throw
        // instead of building a second binding.
        this.root.setTag(null);
        this.sureBtn = (Button) bindings[5];
        this.wxpayRl = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The one flag bit forces a single pass of executeBindings, which only resets it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.mDirtyFlags != 0;
        }
        return pending;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogClaimSaleTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/dialog_claim_sale_type_0".equals(view.getTag())) {
            return new DialogClaimSaleTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
