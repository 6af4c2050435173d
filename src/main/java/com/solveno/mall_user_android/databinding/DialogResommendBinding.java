/*
 * Binds the dialog_resommend layout, exposing a close ImageView, a TextView and a RecyclerView
 * while the LinearLayout root stays private. All four views are captured in the constructor from
 * one mapBindings pass over the view tree. The layout declares no variables, so the single dirty
 * bit set by invalidateAll only marks that one rebind is pending. executeBindings clears that bit
 * without touching any view. The static bind method is the checked entry point and constructs a
 * binding only for a view tagged with this layout.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewDataBinding.IncludedLayouts;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class DialogResommendBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView closeImg;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView recommendTv;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_tv, 1);
        sViewsWithIds.put(R.id.close_img, 2);
        // The RecyclerView is registered under recyclerView_about. If the layout renamed that id,
        // slot 3 and the recyclerView field would stay null.
        sViewsWithIds.put(R.id.recyclerView_about, 3);
    }

    public DialogResommendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are four slots: the root at 0 plus the three ids above at 1 to 3, in the order the
        // constructor reads them.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.closeImg = (ImageView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Clearing the tag stops the same root from passing the bind check again.
        this.root.setTag(null);
        this.recommendTv = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[3];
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
    public static DialogResommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/dialog_resommend_0".equals(view.getTag())) {
            return new DialogResommendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
