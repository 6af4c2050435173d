/*
 * Binds the forget-password screen's view tree to typed fields, with no included layouts and no
 * bound expressions. The constructor maps ten slots, casts them into fields and ends with
 * invalidateAll(). From then on, the dirty flag shared by invalidateAll(), hasPendingBindings()
 * and executeBindings() is read and written only under this object's lock.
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

public class ActivityForgetPassBinding extends android.databinding.ViewDataBinding {

    /**
     * Stays null because this layout includes no other layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids to slots 2 through 9. Slots 0 and 1 are absent here; the constructor clears their
     * tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText codeEdt;
    public final ImageView captchaIv;
    public final Button loginBtn;
    @Nullable
    public final View loginUpView;
    /**
     * The layout's root view, in slot 0; it is private, so other code reaches it through
     * getRoot().
     */
    private final LinearLayout containerTopLl;
    private final LinearLayout containerBottomLl;
    public final EditText nameEdt;
    public final EditText passwordEdt;
    public final TextView sendTv;
    public final TextView loginTv;
    /**
     * Starts at -1, with all bits set, so the first hasPendingBindings() call returns true before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_up, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.iv, 4);
        sViewsWithIds.put(R.id.code, 5);
        sViewsWithIds.put(R.id.send, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.login, 8);
        sViewsWithIds.put(R.id.tv_login, 9);
    }

    public ActivityForgetPassBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // 10 is one more than the highest slot, 9; a new id needs its own slot and a larger count.
        Object[] views = mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds);
        this.codeEdt = (EditText) views[5];
        this.captchaIv = (ImageView) views[4];
        this.loginBtn = (Button) views[8];
        this.loginUpView = (View) views[2];
        this.containerTopLl = (LinearLayout) views[0];
        // Clears the binding tag after mapping, as is also done for slot 1 below.
        this.containerTopLl.setTag(null);
        this.containerBottomLl = (LinearLayout) views[1];
        this.containerBottomLl.setTag(null);
        this.nameEdt = (EditText) views[3];
        this.passwordEdt = (EditText) views[7];
        this.sendTv = (TextView) views[6];
        this.loginTv = (TextView) views[9];
        setRootTag(view);
        // Sets the flag and schedules a first pass, so executeBindings() runs once even if nothing
        // else asks for it.
        invalidateAll();
    }

    @NonNull
    public static ActivityForgetPassBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or a missing one, falls through to the exception below.
        if ("layout/activity_forget_pass_0".equals(view.getTag())) {
            return new ActivityForgetPassBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Marks every binding dirty and requests a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value reads as dirty. The -1 start value already did, so this mainly
            // matters for later calls.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    protected void executeBindings() {
        // The flag is read and reset in one locked block, so a concurrent invalidateAll() either
        // lands before and is cleared here or lands after and stays dirty.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
