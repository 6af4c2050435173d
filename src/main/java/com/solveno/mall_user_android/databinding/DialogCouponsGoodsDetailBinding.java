/*
 * Binds the coupons goods-detail dialog, exposing a ListView and a TextView while keeping the
 * LinearLayout root private. The constructor walks the view tree once through mapBindings, stores
 * the views, tags the root with this binding and calls invalidateAll. Because no variables exist,
 * executeBindings does nothing but reset mDirtyFlags. As a result, hasPendingBindings is true only
 * between an invalidateAll and the next rebind. Instances come from bind, which throws unless the
 * view carries this layout's tag.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class DialogCouponsGoodsDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final ListView listView;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView noCouponsTv;

    static {
        sViewsWithIds = new SparseIntArray();
        // The resource id is listview while the field is listView. Slot 1 here must match the
        // ListView cast in the constructor.
        sViewsWithIds.put(R.id.listview, 1);
        sViewsWithIds.put(R.id.no_coupons_tv, 2);
    }

    public DialogCouponsGoodsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are three slots: the root at 0 and the two ids registered above at 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        // Nulling the root tag means a repeat bind on this view is rejected.
        this.root.setTag(null);
        this.noCouponsTv = (TextView) bindings[2];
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
    public static DialogCouponsGoodsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null fails this comparison as well.
        if ("layout/dialog_coupons_goods_detail_0".equals(view.getTag())) {
            return new DialogCouponsGoodsDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
