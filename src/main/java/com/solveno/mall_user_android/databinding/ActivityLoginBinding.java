/*
 * Wraps the password login screen: a LinearLayout root with two inner LinearLayouts, two divider
 * Views, the name and password fields, a login button and the forget and register texts. The views
 * are only exposed so code can reach them directly. Nothing is bound from variables, so
 * executeBindings just takes and clears the dirty flag.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class ActivityLoginBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView forgetText;
    @NonNull
    public final Button loginButton;
    @Nullable
    public final View loginDownView;
    @Nullable
    public final View loginUpView;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final TextView registerText;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout passwordLayout;
    @NonNull
    private final LinearLayout nameLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The ten slots are the root at 0, the two tagged layouts at 1 and 2, and the ids
        // registered at 3 through 9; a slot holding a different view type would fail its cast
        // below with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.forgetText = (TextView) bindings[8];
        this.loginButton = (Button) bindings[7];
        this.loginDownView = (View) bindings[4];
        this.loginUpView = (View) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root and the two tagged layouts have their binding tags cleared once mapBindings has
        // read them, leaving those tags free.
        this.rootLayout.setTag(null);
        this.passwordLayout = (LinearLayout) bindings[1];
        this.passwordLayout.setTag(null);
        this.nameLayout = (LinearLayout) bindings[2];
        this.nameLayout.setTag(null);
        this.nameEdit = (EditText) bindings[5];
        this.passwordEdit = (EditText) bindings[6];
        this.registerText = (TextView) bindings[9];
        View view = root;
        setRootTag(view);
        // Starts with flag 1 so a first rebind is scheduled and hasPendingBindings reports true
        // until that pass runs, even though there is nothing to bind.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_up, 3);
        sViewsWithIds.put(R.id.login_down, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.password, 6);
        sViewsWithIds.put(R.id.login, 7);
        sViewsWithIds.put(R.id.forget, 8);
        sViewsWithIds.put(R.id.regit, 9);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Only the root inflated from activity_login carries this tag; a view from any other
        // layout, or one with no tag, raises a RuntimeException naming the tag it found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(component, view);
    }
}
