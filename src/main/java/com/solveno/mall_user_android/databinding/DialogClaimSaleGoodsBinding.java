/*
 * Binds the claim-sale goods dialog layout. Its root RelativeLayout, a ListView and a Button
 * become final fields during a single walk of the view tree in the constructor. There are no bound
 * variables, so mDirtyFlags only records whether the rebind requested at construction is still
 * outstanding: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 * The static bind method checks the root's layout tag before it constructs anything, so a view
 * inflated from a different layout is rejected with an exception.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solveno.mall_user_android.R;

public class DialogClaimSaleGoodsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final ListView goodsRv;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Button sureBtn;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 must match the indices the constructor casts from. Swapping them would
        // cast a Button to ListView and throw ClassCastException.
        sViewsWithIds.put(R.id.goods_rv, 1);
        sViewsWithIds.put(R.id.sure_btn, 2);
    }

    public DialogClaimSaleGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The array length 3 covers slot 0 for the root plus the two ids registered above.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.goodsRv = (ListView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Clearing the root tag after the tag check in bind keeps it from matching again.
        this.root.setTag(null);
        this.sureBtn = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
    public static DialogClaimSaleGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag also fails this test, because equals on a string literal returns
        // false for null, and the exception message then ends in null.
        if ("layout/dialog_claim_sale_goods_0".equals(view.getTag())) {
            return new DialogClaimSaleGoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
