/*
 * Wires click handling for the after-sales claim screen. The constructor maps sixteen slots of
 * views, including the included title bar, into fields. Four setters store click listeners for the
 * type, second type, goods and submit controls. Each setter sets its own dirty bit and schedules a
 * rebind. executeBindings then reassigns only the listeners whose bit, or the full-rebind bit
 * 0x20, is set, and it finishes by flushing the title bar binding. The EditText, list and other
 * view fields are public and no expression here touches them, so the screen's code reads and fills
 * them directly.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solveno.mall_user_android.R;

public class ActivityClaimAfterSalesBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 slots: the root at 0, four bound views at 1 to 4, the title bar at 5 and ten id-only
        // views at 6 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The title bar is included inside the slot 0 layout and stored in slot 5, inflated from
        // layout_title_bar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {5},
            new int[] {com.solveno.mall_user_android.R.layout.layout_title_bar});
        // These views have no binding expression and are found by id; each slot number here must
        // match the index cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sc, 6);
        sViewsWithIds.put(R.id.claim_goods, 7);
        sViewsWithIds.put(R.id.iv1, 8);
        sViewsWithIds.put(R.id.listview, 9);
        sViewsWithIds.put(R.id.claim_type, 10);
        sViewsWithIds.put(R.id.iv2, 11);
        sViewsWithIds.put(R.id.claim_type2, 12);
        sViewsWithIds.put(R.id.iv2_2, 13);
        sViewsWithIds.put(R.id.claim_mobile, 14);
        sViewsWithIds.put(R.id.claim_request, 15);
    }
    // views
    @NonNull
    public final android.widget.TextView claimGoods;
    @NonNull
    public final android.widget.EditText claimMobile;
    @NonNull
    public final android.widget.EditText claimRequest;
    @NonNull
    public final android.widget.TextView claimType;
    @NonNull
    public final android.widget.TextView claimType2;
    @NonNull
    public final android.widget.ImageView ivArrow1;
    @NonNull
    public final android.widget.ImageView ivArrow2;
    @NonNull
    public final android.widget.ImageView ivArrow3;
    @NonNull
    public final com.solveno.mall_user_android.widget.ListViewForScrollView claimListView;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.RelativeLayout claimTypeLayout;
    @NonNull
    public final android.widget.RelativeLayout claimType2Layout;
    @NonNull
    public final android.widget.RelativeLayout claimGoodsLayout;
    @NonNull
    public final android.widget.Button submitButton;
    @Nullable
    public final com.solveno.mall_user_android.databinding.LayoutTitleBarBinding titleBar;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClaimType2Listener;
    @Nullable
    private android.view.View.OnClickListener mClaimTypeListener;
    @Nullable
    private android.view.View.OnClickListener mClaimSubmitListener;
    @Nullable
    private android.view.View.OnClickListener mClaimGoodsListener;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityClaimAfterSalesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns an array whose index is the slot number from the
        // tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.claimGoods = (android.widget.TextView) bindings[7];
        this.claimMobile = (android.widget.EditText) bindings[14];
        this.claimRequest = (android.widget.EditText) bindings[15];
        this.claimType = (android.widget.TextView) bindings[10];
        this.claimType2 = (android.widget.TextView) bindings[12];
        this.ivArrow1 = (android.widget.ImageView) bindings[8];
        this.ivArrow2 = (android.widget.ImageView) bindings[11];
        this.ivArrow3 = (android.widget.ImageView) bindings[13];
        this.claimListView = (com.solveno.mall_user_android.widget.ListViewForScrollView) bindings[9];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the tagged slots 0 to 4 have their binding tags cleared; the id-only views are not
        // touched.
        this.rootLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[6];
        this.claimTypeLayout = (android.widget.RelativeLayout) bindings[1];
        this.claimTypeLayout.setTag(null);
        this.claimType2Layout = (android.widget.RelativeLayout) bindings[2];
        this.claimType2Layout.setTag(null);
        this.claimGoodsLayout = (android.widget.RelativeLayout) bindings[3];
        this.claimGoodsLayout.setTag(null);
        this.submitButton = (android.widget.Button) bindings[4];
        this.submitButton.setTag(null);
        this.titleBar = (com.solveno.mall_user_android.databinding.LayoutTitleBarBinding) bindings[5];
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Ensures the first pass assigns all four listeners, even those still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and matches every mask in executeBindings.
                mDirtyFlags = 0x20L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit of this binding or of the title bar is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed under the lock; a setter that runs after this sets a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener claimType2Listener = mClaimType2Listener;
        android.view.View.OnClickListener claimTypeListener = mClaimTypeListener;
        android.view.View.OnClickListener claimSubmitListener = mClaimSubmitListener;
        android.view.View.OnClickListener claimGoodsListener = mClaimGoodsListener;

        // 0x24 is the claimTypeListener bit 0x4 plus the full-rebind bit 0x20. Example: after only
        // setClaimType2Listener, dirtyFlags is 0x2, so this check fails and only the 0x22 check
        // below passes.
        if ((dirtyFlags & 0x24L) != 0) {

            this.claimTypeLayout.setOnClickListener(claimTypeListener);
        }
        // 0x22 is the claimType2Listener bit 0x2 plus the full-rebind bit.
        if ((dirtyFlags & 0x22L) != 0) {

            this.claimType2Layout.setOnClickListener(claimType2Listener);
        }
        // 0x30 is the claimGoodsListener bit 0x10 plus the full-rebind bit.
        if ((dirtyFlags & 0x30L) != 0) {

            this.claimGoodsLayout.setOnClickListener(claimGoodsListener);
        }
        // 0x28 is the submit bit 0x8 plus the full-rebind bit; a null listener leaves the button
        // with no click handler.
        if ((dirtyFlags & 0x28L) != 0) {

            this.submitButton.setOnClickListener(claimSubmitListener);
        }
        // The title bar's pending bits are consumed after this layout's listeners are set.
        executeBindingsOn(titleBar);
    }

    @NonNull
    public static ActivityClaimAfterSalesBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root view that does not carry this layout's tag.
        if (!"layout/activity_claim_after_sales_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClaimAfterSalesBinding(bindingComponent, view);
    }
        /**
         * Bit 0x2. Like the other setters, it stores the value before marking the bit, so the pass
         * that the bit triggers reads the new listener. It then notifies property id 28.
         */
        public void setClaimType2Listener(@Nullable android.view.View.OnClickListener claimType2Listener) {
        this.mClaimType2Listener = claimType2Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
        /**
         * Bit 0x4, notified as property id 12.
         */
        public void setClaimTypeListener(@Nullable android.view.View.OnClickListener claimTypeListener) {
        this.mClaimTypeListener = claimTypeListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
        /**
         * Bit 0x8, notified as property id 24.
         */
        public void setClaimSubmitListener(@Nullable android.view.View.OnClickListener claimSubmitListener) {
        this.mClaimSubmitListener = claimSubmitListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
        /**
         * Bit 0x10, notified as property id 27.
         */
        public void setClaimGoodsListener(@Nullable android.view.View.OnClickListener claimGoodsListener) {
        this.mClaimGoodsListener = claimGoodsListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /* flag mapping
        flag 1 (0x2L): claimType2Listener
        flag 2 (0x4L): claimTypeListener
        flag 3 (0x8L): claimSubmitListener
        flag 4 (0x10L): claimGoodsListener
        flag 5 (0x20L): null
    flag mapping end*/
}
