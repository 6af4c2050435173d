/*
 * Exposes the views of a rest list item. The LinearLayout root is the public rootLayout, and a big
 * image, a small image and the title, price and per-number texts fill slots 1 to 5. With no
 * variables, a binding pass only clears mDirtyFlags and leaves every view's content alone.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class ItemRestBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView imgBig;
    @NonNull
    public final ImageView imgSmall;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvPerNum;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTitle;
    private long mDirtyFlags;

    public ItemRestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // The size 6 covers slot 0 for the root and slots 1 to 5 from the static table.
        Object[] os = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.imgBig = (ImageView) os[1];
        this.imgSmall = (ImageView) os[2];
        // Here the root is public, and its tag is cleared after mapping.
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        // Slots follow the table, not the field order: tvPerNum is 5, tvPrice 4 and tvTitle 3.
        this.tvPerNum = (TextView) os[5];
        this.tvPrice = (TextView) os[4];
        this.tvTitle = (TextView) os[3];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets bit 1 under the lock on this, then calls requestRebind().
     */
    public void invalidateAll() {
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
        // Taking and resetting the flags under the lock is the whole pass, and
        // hasPendingBindings() returns false afterwards.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRestBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in a RuntimeException instead of a binding.
        if ("layout/item_rest_0".equals(view.getTag())) {
            return new ItemRestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.img_big, 1);
        sViewsWithIds.put(R.id.img_small, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_per_num, 5);
    }
}
