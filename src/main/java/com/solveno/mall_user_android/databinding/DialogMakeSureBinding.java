/*
 * Binds a dialog layout whose title, message and two click listeners are variables held in this
 * binding. Each setter stores its value, ORs a distinct bit into mDirtyFlags (title 1, cancel
 * listener 2, message 4, sure listener 8), notifies property observers and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock. It pushes only the values
 * whose bit, or the invalidateAll bit 16, is set. The constructor ends with invalidateAll, so the
 * first pass writes all four views, including null values for variables never set.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class DialogMakeSureBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the view named line is located by id. The other four views come from fixed slots 1 to 4
     * in the mapBindings result.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private View.OnClickListener cancelListener;
    private long mDirtyFlags = -1;
    @Nullable
    private String message;
    @Nullable
    private View.OnClickListener sureListener;
    @NonNull
    public final View line;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView cancelTv;
    @NonNull
    private final TextView messageTv;
    @NonNull
    public final TextView sureTv;
    @Nullable
    private String title;
    @NonNull
    private final TextView titleTv;

    static {
        sViewsWithIds.put(R.id.line, 5);
    }

    public DialogMakeSureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.sureTv = (TextView) bindings[3];
        this.sureTv.setTag(null);
        this.line = (View) bindings[5];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleTv = (TextView) bindings[1];
        this.titleTv.setTag(null);
        this.messageTv = (TextView) bindings[2];
        this.messageTv.setTag(null);
        this.cancelTv = (TextView) bindings[4];
        this.cancelTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and zeroing under the lock means a setter running during this pass sets a
        // fresh bit and gets its own rebind rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.title;
        View.OnClickListener cancelListener = this.cancelListener;
        String message = this.message;
        View.OnClickListener sureListener = this.sureListener;
        // Each mask is the variable's bit plus 16. For example, after setMessage alone the flags
        // are 4: 4 & 24, 4 & 17 and 4 & 18 are zero while 4 & 20 is 4, so only messageTv is
        // updated.
        if ((dirtyFlags & 24) != 0) {
            this.sureTv.setOnClickListener(sureListener);
        }
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingAdapter.setText(this.titleTv, title);
        }
        if ((dirtyFlags & 20) != 0) {
            TextViewBindingAdapter.setText(this.messageTv, message);
        }
        if ((dirtyFlags & 18) != 0) {
            this.cancelTv.setOnClickListener(cancelListener);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone makes every mask in executeBindings match, so all four views are rebound.
            this.mDirtyFlags = 16;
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

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The argument passed to notifyPropertyChanged differs for each setter and is not one of this class's flag
        // bits.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setCancelListener(@Nullable View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setSureListener(@Nullable View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @NonNull
    public static DialogMakeSureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/dialog_make_sure_0".equals(view.getTag())) {
            return new DialogMakeSureBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
