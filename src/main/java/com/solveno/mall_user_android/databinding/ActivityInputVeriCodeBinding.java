/*
 * Wraps the verification-code entry screen: a LinearLayout root with the included title bar, a
 * mobile-number text, a code view, a resend text, a confirm button and a code EditText. The
 * included title bar has its own LayoutTitleBarBinding, registered as a contained binding.
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's flag first and
 * then forward to the title bar. No variables are declared, so mDirtyFlags is the only state.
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
import com.tuo.customview.VerificationCodeView;

public class ActivityInputVeriCodeBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText codeEdt;
    @NonNull
    public final TextView mobileText;
    @NonNull
    public final TextView resendText;
    @NonNull
    public final Button sureButton;
    @Nullable
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    public final VerificationCodeView verificationCodeView;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityInputVeriCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeEdt = (EditText) bindings[6];
        this.mobileText = (TextView) bindings[2];
        this.resendText = (TextView) bindings[4];
        this.sureButton = (Button) bindings[5];
        this.titleBar = (LayoutTitleBarBinding) bindings[1];
        // Registering the title bar binding as contained makes its rebind requests go through this
        // binding, so both run in one pass.
        setContainedBinding(this.titleBar);
        this.verificationCodeView = (VerificationCodeView) bindings[3];
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    static {
        // The size of 7 has to equal the bindings count passed to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // Slot 0, the root, includes layout_title_bar, and its binding goes to slot 1 of the
        // array; the id-only views therefore start at slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_title_bar"}, new int[]{1}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mobile_tv, 2);
        sViewsWithIds.put(R.id.verificationCodeInput, 3);
        sViewsWithIds.put(R.id.resend, 4);
        sViewsWithIds.put(R.id.sure_btn, 5);
        sViewsWithIds.put(R.id.code_edt, 6);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // Cascades the full invalidation so the title bar also rebinds, not just this binding's
        // own flag.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so callers checking hasPendingBindings
        // also wait for the title bar.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's flag has been
        // cleared.
        executeBindingsOn(titleBar);
    }

    @NonNull
    public static ActivityInputVeriCodeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if (!"layout/activity_input_veri_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInputVeriCodeBinding(component, view);
    }
}
