/*
 * Binds a settings screen: an included title bar, an avatar, a user name and several setting rows,
 * with five click listeners supplied through setters. Each setter stores its listener, sets its
 * own bit in mDirtyFlags under the lock and requests a rebind. executeBindings then attaches only
 * the listeners whose bit, or the full-invalidation bit 0x40, is set, and finally runs the title
 * bar's bindings. The bits are 0x2 nickname, 0x4 agreement, 0x8 user info, 0x10 about and 0x20
 * clear cache. bind checks the root view's tag first.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("unchecked")
public class SetBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final RelativeLayout aboutLayout;
    @NonNull
    private final RelativeLayout agreementLayout;
    @NonNull
    private final TextView userNameTv;
    @NonNull
    private final RelativeLayout clearCacheLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1;
    /**
     * Each listener is held until the next pass, and a null listener is handed to its views as is.
     */
    @Nullable
    private OnClickListener nicknameClickListener;
    @Nullable
    private OnClickListener agreementClickListener;
    @Nullable
    private OnClickListener userInfoClickListener;
    @Nullable
    private OnClickListener aboutClickListener;
    @Nullable
    private OnClickListener clearCacheClickListener;

    @NonNull
    public final RoundedImageView avatarIv;
    @NonNull
    public final ImageView arrow2Iv;
    @NonNull
    public final Button logoutBtn;
    @NonNull
    public final RelativeLayout phoneLayout;
    @NonNull
    public final TextView pointTv;
    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    @NonNull
    public final TextView cacheTv;
    @NonNull
    public final RelativeLayout nicknameLayout;
    @NonNull
    public final ImageView arrowUserIv;
    @NonNull
    public final TextView versionTv;
    @NonNull
    public final TextView privacyTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView phoneTv;
    @NonNull
    public final ImageView arrowPhoneIv;

    public SetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 1);
        // Twenty slots: 0 is the root; 1 to 7 are the item layout, avatar, user name, nickname,
        // about, agreement and clear-cache views; 8 is the title bar; and 9 to 19 are the views
        // registered by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.arrow2Iv = (ImageView)bindings[18];
        this.arrowPhoneIv = (ImageView)bindings[13];
        this.arrowUserIv = (ImageView)bindings[10];
        this.cacheTv = (TextView)bindings[17];
        this.avatarIv = (RoundedImageView)bindings[2];
        // Views located by tag have their tag cleared after lookup.
        this.avatarIv.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (LinearLayout)bindings[1];
        // The item layout receives no listener, but its tag is cleared like those of the views in
        // slots 2 to 7.
        this.itemLayout.setTag(null);
        this.userNameTv = (TextView)bindings[3];
        this.userNameTv.setTag(null);
        this.aboutLayout = (RelativeLayout)bindings[5];
        this.aboutLayout.setTag(null);
        this.agreementLayout = (RelativeLayout)bindings[6];
        this.agreementLayout.setTag(null);
        this.clearCacheLayout = (RelativeLayout)bindings[7];
        this.clearCacheLayout.setTag(null);
        this.nameTv = (TextView)bindings[9];
        this.logoutBtn = (Button)bindings[19];
        this.phoneTv = (TextView)bindings[12];
        this.pointTv = (TextView)bindings[14];
        this.privacyTv = (TextView)bindings[15];
        this.phoneLayout = (RelativeLayout)bindings[11];
        this.nicknameLayout = (RelativeLayout)bindings[4];
        this.nicknameLayout.setTag(null);
        this.layoutTitleBar = (LayoutTitleBarBinding)bindings[8];
        // Links the title bar so that its rebinds run within this binding's passes.
        setContainedBinding(this.layoutTitleBar);
        this.versionTv = (TextView)bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x40 alone passes every mask in executeBindings, so the next pass re-attaches all
            // five listeners.
            mDirtyFlags = 0x40L;
        }
        // Also invalidates the title bar so it refreshes on the same pass.
        layoutTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        // Pending work in the title bar counts as pending for the whole screen.
        if (layoutTitleBar.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    public void setNicknameClickListener(@Nullable OnClickListener nicknameClickListener)
    {
        this.nicknameClickListener = nicknameClickListener;
        synchronized (this)
        {
            // Only the nickname row's mask, 0x42, includes this bit, so the next pass re-attaches
            // just this listener unless other bits are also set.
            mDirtyFlags |= 0x2L;
        }
        // Reports the change to property-change listeners before scheduling the pass.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setAgreementClickListener(@Nullable OnClickListener agreementClickListener)
    {
        this.agreementClickListener = agreementClickListener;
        synchronized (this)
        {
            // Matched only by the agreement row's mask, 0x44.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setUserInfoClickListener(@Nullable OnClickListener userInfoClickListener)
    {
        this.userInfoClickListener = userInfoClickListener;
        synchronized (this)
        {
            // Matched by the 0x48 mask that covers both the avatar and the user-name text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setAboutClickListener(@Nullable OnClickListener aboutClickListener)
    {
        this.aboutClickListener = aboutClickListener;
        synchronized (this)
        {
            // Matched only by the about row's mask, 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setClearCacheClickListener(@Nullable OnClickListener clearCacheClickListener)
    {
        this.clearCacheClickListener = clearCacheClickListener;
        synchronized (this)
        {
            // Matched only by the clear-cache row's mask, 0x60.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // Copies and clears the flags under the lock, so a setter called during this pass
            // keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies make every view get the listener that was current when the pass started.
        OnClickListener nicknameClickListener = this.nicknameClickListener;
        OnClickListener agreementClickListener = this.agreementClickListener;
        OnClickListener userInfoClickListener = this.userInfoClickListener;
        OnClickListener aboutClickListener = this.aboutClickListener;
        OnClickListener clearCacheClickListener = this.clearCacheClickListener;

        // For example, after setUserInfoClickListener alone the flags are 0x8: 0x8 & 0x48 is
        // nonzero, so the avatar and name text get the listener, while 0x8 & 0x50 is zero, so the
        // about row is left alone.
        if ((dirtyFlags & 0x48L) != 0)
        {

            // The same user-info listener serves both the avatar and the user-name text.
            this.avatarIv.setOnClickListener(userInfoClickListener);
            this.userNameTv.setOnClickListener(userInfoClickListener);
        }
        if ((dirtyFlags & 0x50L) != 0)
        {

            this.aboutLayout.setOnClickListener(aboutClickListener);
        }
        if ((dirtyFlags & 0x44L) != 0)
        {

            this.agreementLayout.setOnClickListener(agreementClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0)
        {

            this.clearCacheLayout.setOnClickListener(clearCacheClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0)
        {

            this.nicknameLayout.setOnClickListener(nicknameClickListener);
        }
        // The title bar is bound after this screen's listeners, on every pass.
        executeBindingsOn(this.layoutTitleBar);
    }

    @NonNull
    public static SetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        // Throws unless the root carries exactly this tag string; an untagged view fails too.
        if (!"layout/activity_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SetBinding(bindingComponent, view);
    }

    static
    {
        // The root, slot 0, includes layout_title_bar, whose binding goes into slot 8 of the
        // 20-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
                new String[]
                        {"layout_title_bar"},
                new int[]
                        {8},
                new int[]
                        {R.layout.layout_title_bar});
        // Each id maps to the slot cast in the constructor; for example, R.id.out goes to slot 19
        // for logoutBtn and R.id.cache to slot 17 for cacheTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.arrow_user, 10);
        sViewsWithIds.put(R.id.rl_phone, 11);
        sViewsWithIds.put(R.id.phone, 12);
        sViewsWithIds.put(R.id.arrow_phone, 13);
        sViewsWithIds.put(R.id.point, 14);
        sViewsWithIds.put(R.id.privacy_tv, 15);
        sViewsWithIds.put(R.id.version_tv, 16);
        sViewsWithIds.put(R.id.cache, 17);
        sViewsWithIds.put(R.id.arrow2, 18);
        sViewsWithIds.put(R.id.out, 19);
    }
}
