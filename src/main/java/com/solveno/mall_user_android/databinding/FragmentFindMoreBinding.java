/*
 * Exposes a RelativeLayout root with a title text, a more text and an arrow image, all found by
 * id, and binds no variables. FragmentFind2Binding includes this layout twice, and each include
 * gets its own instance. That parent drives each instance's invalidate, pending-check and execute
 * calls.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class FragmentFindMoreBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView arrowUser;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView title;
    private long mDirtyFlags = -1;

    static {
        // Without includes, mapBindings needs only the id table. Four slots cover the root and
        // three views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.more, 2);
        sViewsWithIds.put(R.id.arrow_user, 3);
    }

    public FragmentFindMoreBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.arrowUser = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.more = (TextView) bindings[2];
        this.title = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. executeBindings resets it without touching any view.
            this.mDirtyFlags = 0x2L;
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
     * Rejects a root whose tag is not layout/fragment_find2_more_0, with a RuntimeException
     * showing the tag found.
     */
    @NonNull
    public static FragmentFindMoreBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_find2_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFindMoreBinding(bindingComponent, view);
    }
}
