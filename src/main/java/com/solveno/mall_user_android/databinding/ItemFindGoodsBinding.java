/*
 * Gives typed access to the views of a goods list item. Slot 0 is the root, and slots 1 to 6 hold
 * the image, praise image, price, short title, address and tv views, placed by the id table in the
 * static block. The binding holds no variables, so each pass through executeBindings only clears
 * mDirtyFlags and writes nothing into the views.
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

public class ItemFindGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView img;
    @NonNull
    public final ImageView praiseImg;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView shortTitleTv;
    @NonNull
    public final TextView tv;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ItemFindGoodsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // The size 7 covers slots 0 to 6.
        Object[] os = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        // The address field reads slot 5, which the table fills from R.id.dizhi, so the field name
        // and the layout id differ.
        this.address = (TextView) os[5];
        this.img = (ImageView) os[1];
        this.mboundView0 = (LinearLayout) os[0];
        // Only the root's tag is cleared. The six id-mapped views are left as mapBindings found
        // them.
        this.mboundView0.setTag(null);
        this.praiseImg = (ImageView) os[2];
        this.priceTv = (TextView) os[3];
        this.shortTitleTv = (TextView) os[4];
        this.tv = (TextView) os[6];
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFindGoodsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, is refused with a
        // RuntimeException that quotes its tag.
        if ("layout/item_find_goods_0".equals(view.getTag())) {
            return new ItemFindGoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.praise_img, 2);
        sViewsWithIds.put(R.id.price_tv, 3);
        sViewsWithIds.put(R.id.short_title_tv, 4);
        // If this slot changes, the cast of os[5] to address in the constructor must change with
        // it.
        sViewsWithIds.put(R.id.dizhi, 5);
        sViewsWithIds.put(R.id.tv, 6);
    }
}
