/*
 * Wraps the code-based login screen: a name field, an ImageView, a code field, a send text, a
 * login button and forget and register texts inside two LinearLayouts. Like the other bindings
 * without variables, its constructor maps eleven slots, clears the tags on the two layouts, stores
 * itself on the root and marks itself dirty. executeBindings only takes and resets the flag.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class ActivityLoginCodeBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView forgetText;
    @NonNull
    public final ImageView captchaImage;
    @NonNull
    public final Button loginButton;
    @Nullable
    public final View loginDownView;
    @Nullable
    public final View loginUpView;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView registerText;
    @NonNull
    public final TextView sendText;
    @NonNull
    private final LinearLayout nameLayout;
    @NonNull
    private final LinearLayout codeLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityLoginCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The root view lands in slot 0, so the field nameLayout holds the root itself; codeLayout
        // is the single tagged child at slot 1, and the nine id-only views fill slots 2 through
        // 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.codeEdit = (EditText) bindings[6];
        this.forgetText = (TextView) bindings[9];
        this.captchaImage = (ImageView) bindings[5];
        this.loginButton = (Button) bindings[8];
        this.loginDownView = (View) bindings[3];
        this.loginUpView = (View) bindings[2];
        this.nameLayout = (LinearLayout) bindings[0];
        this.nameLayout.setTag(null);
        this.codeLayout = (LinearLayout) bindings[1];
        this.codeLayout.setTag(null);
        this.nameEdit = (EditText) bindings[4];
        this.registerText = (TextView) bindings[10];
        this.sendText = (TextView) bindings[7];
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_up, 2);
        sViewsWithIds.put(R.id.login_down, 3);
        sViewsWithIds.put(R.id.name, 4);
        // The slot number given here must match the cast in the constructor: slot 5 is read as an
        // ImageView.
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.code_edt, 6);
        sViewsWithIds.put(R.id.send, 7);
        sViewsWithIds.put(R.id.login, 8);
        sViewsWithIds.put(R.id.forget, 9);
        sViewsWithIds.put(R.id.regit, 10);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag instead of OR-ing it is enough because it is the only bit this
            // binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass clears the flag.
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
    public static ActivityLoginCodeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // A mismatched tag means the view was not inflated from activity_login_code, so
        // construction is refused before any cast runs.
        if (!"layout/activity_login_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginCodeBinding(component, view);
    }
}
