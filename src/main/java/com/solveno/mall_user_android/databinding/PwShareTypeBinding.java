/*
 * Binds a share popup in which four views, for wechat, moments, qq and copy link, each get a click
 * listener from a setter. Each setter stores the listener, sets its own dirty bit and schedules a
 * rebind. executeBindings then reassigns only the listeners whose bit, or the full-rebind bit
 * 0x10, is set. The root view is itself the copy-link container, so the copy-link listener covers
 * both the root and its text.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solveno.mall_user_android.R;

public class PwShareTypeBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // llPopup is found by id into slot 5; the other five views are the tagged slots 0 to 4.
        sViewsWithIds.put(R.id.ll_popup, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llPopup;
    @NonNull
    private final android.widget.RelativeLayout copyLinkLayout;
    @NonNull
    private final android.widget.LinearLayout momentsLayout;
    @NonNull
    private final android.widget.LinearLayout wechatLayout;
    @NonNull
    private final android.widget.TextView copyLinkText;
    @NonNull
    public final android.widget.LinearLayout qqLayout;
    // variables
    @Nullable
    private android.view.View.OnClickListener mWechatListener;
    @Nullable
    private android.view.View.OnClickListener mMomentsListener;
    @Nullable
    private android.view.View.OnClickListener mQqListener;
    @Nullable
    private android.view.View.OnClickListener mCopyLinkListener;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public PwShareTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llPopup = (android.widget.LinearLayout) bindings[5];
        // Slot 0 is the layout root, and it is held as the copy-link container.
        this.copyLinkLayout = (android.widget.RelativeLayout) bindings[0];
        this.copyLinkLayout.setTag(null);
        this.momentsLayout = (android.widget.LinearLayout) bindings[2];
        this.momentsLayout.setTag(null);
        this.wechatLayout = (android.widget.LinearLayout) bindings[3];
        this.wechatLayout.setTag(null);
        this.copyLinkText = (android.widget.TextView) bindings[4];
        this.copyLinkText.setTag(null);
        this.qqLayout = (android.widget.LinearLayout) bindings[1];
        // Each tagged view's binding tag is cleared once the view is held in a field.
        this.qqLayout.setTag(null);
        setRootTag(root);
        // Ensures the first pass assigns all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and matches every mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No included layouts exist here, so only this binding's own bits count.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under one lock keeps a concurrent setter's bit from being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener wechatListener = mWechatListener;
        android.view.View.OnClickListener momentsListener = mMomentsListener;
        android.view.View.OnClickListener qqListener = mQqListener;
        android.view.View.OnClickListener copyLinkListener = mCopyLinkListener;

        // 0x18 is the copy-link bit 0x8 plus the full-rebind bit 0x10; the root and copyLinkText
        // get the same listener.
        if ((dirtyFlags & 0x18L) != 0) {

            this.copyLinkLayout.setOnClickListener(copyLinkListener);
            this.copyLinkText.setOnClickListener(copyLinkListener);
        }
        // 0x12 is the moments bit 0x2 plus the full-rebind bit.
        if ((dirtyFlags & 0x12L) != 0) {

            this.momentsLayout.setOnClickListener(momentsListener);
        }
        // Example: after setWechatListener alone, dirtyFlags is 0x1. 0x1 & 0x11 is nonzero here,
        // while 0x1 masked with 0x18, 0x12 and 0x14 is zero, so only the wechat view changes.
        if ((dirtyFlags & 0x11L) != 0) {

            this.wechatLayout.setOnClickListener(wechatListener);
        }
        // 0x14 is the qq bit 0x4 plus the full-rebind bit.
        if ((dirtyFlags & 0x14L) != 0) {

            this.qqLayout.setOnClickListener(qqListener);
        }
    }

    @NonNull
    public static PwShareTypeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root view that does not carry this layout's tag.
        if (!"layout/pw_share_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PwShareTypeBinding(bindingComponent, view);
    }
        /**
         * Bit 0x1. The value is stored before the bit is set, so the pass that the bit triggers
         * reads the new listener. It notifies property id 23.
         */
        public void setWechatListener(@Nullable android.view.View.OnClickListener wechatListener) {
        this.mWechatListener = wechatListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
        /**
         * Bit 0x2, notified as property id 22.
         */
        public void setMomentsListener(@Nullable android.view.View.OnClickListener momentsListener) {
        this.mMomentsListener = momentsListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
        /**
         * Bit 0x4, checked by the 0x14 mask in executeBindings.
         */
        public void setQqListener(@Nullable android.view.View.OnClickListener qqListener) {
        this.mQqListener = qqListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
        /**
         * Bit 0x8, notified as property id 5.
         */
        public void setCopyLinkListener(@Nullable android.view.View.OnClickListener copyLinkListener) {
        this.mCopyLinkListener = copyLinkListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): wechatListener
        flag 1 (0x2L): momentsListener
        flag 2 (0x4L): qqListener
        flag 3 (0x8L): copyLinkListener
        flag 4 (0x10L): null
    flag mapping end*/
}
