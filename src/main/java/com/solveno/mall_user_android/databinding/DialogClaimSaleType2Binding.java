/*
 * Binds the second claim-sale type dialog layout, exposing its LinearLayout root, a ListView of
 * tags and a Button as final fields found in one pass over the view tree. The constructor marks
 * the binding dirty and requests a rebind. Since the layout has no variables, executeBindings only
 * zeroes the flag, after which hasPendingBindings reports false until invalidateAll sets it again.
 * Callers obtain an instance through bind, which refuses any view whose tag names another layout.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solveno.mall_user_android.R;

public class DialogClaimSaleType2Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button sureBtn;
    @NonNull
    public final ListView tagsRv;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tags_rv, 1);
        sViewsWithIds.put(R.id.sure_btn, 2);
    }

    public DialogClaimSaleType2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are three slots: the root at 0, tags_rv at 1 and sure_btn at 2, matching the casts
        // below. An id absent from the layout leaves its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        // Clearing the tag stops the same root from passing the bind tag check a second time.
        this.root.setTag(null);
        this.sureBtn = (Button) bindings[2];
        this.tagsRv = (ListView) bindings[1];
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
    public static DialogClaimSaleType2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag fails here too, and the exception text then reads null.
        if ("layout/dialog_claim_sale_type2_0".equals(view.getTag())) {
            return new DialogClaimSaleType2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
