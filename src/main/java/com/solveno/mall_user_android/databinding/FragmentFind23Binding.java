/*
 * Exposes four ImageViews found by id under a RelativeLayout root, and binds no variables.
 * Construction maps the five-slot array and clears the root's layout tag. It then attaches the
 * binding with setRootTag and requests a first pass, which only resets the flag.
 * FragmentFind2Binding includes it and cascades invalidation and execution into it.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solveno.mall_user_android.R;

public class FragmentFind23Binding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imgGengduojingxuan;
    @NonNull
    public final ImageView imgMeishibaokuan;
    @NonNull
    public final ImageView imgXiajilvxing;
    @NonNull
    public final ImageView imgXingjizizhu;
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // With no includes, slots 1 to 4 come solely from the id table below.
        sIncludes=null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_meishibaokuan, 1);
        sViewsWithIds.put(R.id.img_xiajilvxing, 2);
        sViewsWithIds.put(R.id.img_xingjizizhu, 3);
        sViewsWithIds.put(R.id.img_gengduojingxuan, 4);
    }

    public FragmentFind23Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Each slot index must match both the id table and the cast type of its field.
        Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.imgGengduojingxuan = (ImageView) bindings[4];
        this.imgMeishibaokuan = (ImageView) bindings[1];
        this.imgXiajilvxing = (ImageView) bindings[2];
        this.imgXingjizizhu = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // The single flag bit 0x1 serves as the full-rebind marker, since there are no variables.
        synchronized (this) {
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
     * Rejects any root whose tag is not layout/fragment_find2_3_0, with a RuntimeException.
     */
    @NonNull
    public static FragmentFind23Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_find2_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFind23Binding(bindingComponent, view);
    }
}
