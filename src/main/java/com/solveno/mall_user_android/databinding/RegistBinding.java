/*
 * Binds a registration screen with mobile, password and code fields, a send text, a register
 * button and a login link, all found by id and exposed as fields. It includes no other layout and
 * binds no variables, so a rebind pass only clears the dirty flags under the lock. bind verifies
 * the root's tag before building an instance.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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

@SuppressWarnings("unchecked")
public class RegistBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout footerLayout;

    private long mDirtyFlags = -1;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button registBtn;
    @Nullable
    public final View loginUpView;
    @NonNull
    public final TextView sendTv;
    @NonNull
    public final TextView loginTv;
    @NonNull
    public final EditText mobileEt;
    @NonNull
    public final EditText pwdEt;
    @NonNull
    public final EditText codeEt;

    public RegistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Passes zero as the count of observed local fields, since this binding has no variables
        // to observe.
        super(bindingComponent, root, 0);
        // Ten slots: 0 is the root, 1 is the footer layout, and 2 to 9 are the views listed by id
        // in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.codeEt = (EditText)bindings[5];
        this.imageView = (ImageView)bindings[4];
        this.loginUpView = (View)bindings[2];
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (LinearLayout)bindings[1];
        // The footer is the only view besides the root that is not registered by id, and its tag
        // is cleared in the same way.
        this.footerLayout.setTag(null);
        this.mobileEt = (EditText)bindings[3];
        this.pwdEt = (EditText)bindings[7];
        this.registBtn = (Button)bindings[8];
        this.sendTv = (TextView)bindings[6];
        this.loginTv = (TextView)bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x2 is the only bit used, and it marks that a pass is due.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // With no included layout, pending state is simply whether any flag bit is still set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Clearing the flags is the whole update, which makes hasPendingBindings return false
            // afterwards.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RegistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        // Throws unless the root carries exactly this tag string; a null tag fails as well.
        if (!"layout/activity_regist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegistBinding(bindingComponent, view);
    }

    static
    {
        // Null because no other layout is included, so mapBindings fills no slot with a child
        // binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_up, 2);
        sViewsWithIds.put(R.id.mobile_edt, 3);
        sViewsWithIds.put(R.id.iv, 4);
        sViewsWithIds.put(R.id.code_edt, 5);
        sViewsWithIds.put(R.id.send, 6);
        sViewsWithIds.put(R.id.pwd_edt, 7);
        sViewsWithIds.put(R.id.regist, 8);
        sViewsWithIds.put(R.id.tv_login, 9);
    }
}
