/*
 * Binds a goods option row: a RelativeLayout root at slot 0, and an ImageView plus title and value
 * TextViews at slots 1 to 3, mapped by id in the static block. There are no variables, so
 * invalidateAll only sets bit 1 and executeBindings only clears it, leaving the views' content
 * untouched.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class ItemGoodsOptionsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView valueTv;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemGoodsOptionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // The size 4 covers slots 0 to 3. A higher index in the table would need a larger count
        // here.
        Object[] os = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) os[1];
        this.mboundView0 = (RelativeLayout) os[0];
        this.mboundView0.setTag(null);
        this.titleTv = (TextView) os[2];
        this.valueTv = (TextView) os[3];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // This is written under the lock on this, the same lock hasPendingBindings and
        // executeBindings use, so none of them sees a torn long.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGoodsOptionsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or missing tag raises a RuntimeException instead of producing a binding
        // over the wrong view tree.
        if ("layout/item_goods_options_0".equals(view.getTag())) {
            return new ItemGoodsOptionsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.value_tv, 3);
    }
}
