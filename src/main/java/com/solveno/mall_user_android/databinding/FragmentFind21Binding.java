/*
 * Holds typed references to three LinearLayouts, goodsNew, goodsSangou and goodsRenqi, found by id
 * under a LinearLayout root, with no bound variables. FragmentFind2Binding includes it as a child.
 * That parent invalidates it, asks it about pending work and runs its bindings within its own
 * cycle.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solveno.mall_user_android.R;

public class FragmentFind21Binding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout goodsNew;
    @NonNull
    public final LinearLayout goodsRenqi;
    @NonNull
    public final LinearLayout goodsSangou;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // There are no included layouts, so every non-root view comes from sViewsWithIds.
        sIncludes=null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_new, 1);
        sViewsWithIds.put(R.id.goods_sangou, 2);
        sViewsWithIds.put(R.id.goods_renqi, 3);
    }

    public FragmentFind21Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Four slots: 0 for the root, and 1 to 3 for the ids mapped above.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.goodsNew = (LinearLayout) bindings[1];
        this.goodsRenqi = (LinearLayout) bindings[3];
        this.goodsSangou = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag and marks a full rebind. executeBindings clears it but has no
            // views to update.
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
     * Throws a RuntimeException unless the root tag is layout/fragment_find2_1_0.
     */
    @NonNull
    public static FragmentFind21Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_find2_1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFind21Binding(bindingComponent, view);
    }
}
