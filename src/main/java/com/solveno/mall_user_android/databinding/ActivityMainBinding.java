/*
 * Wraps the main screen: a FrameLayout root with a content FrameLayout, four TabView tabs and two
 * count TextViews. One variable, an OnClickListener, is shared by all four tabs. setClickListener
 * stores it and marks bit 1 dirty, invalidateAll marks bit 2, and executeBindings applies the
 * listener to every tab when either bit is set. Nothing binds the content or count views; callers
 * reach them through the public fields.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.TabView;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no binding tag, so they take slots 5 to 7, after the root
        // at 0 and the four tagged tabs at 1 to 4.
        sViewsWithIds.put(R.id.content_fl, 5);
        sViewsWithIds.put(R.id.shopCartNum_tv, 6);
        sViewsWithIds.put(R.id.megNum_tv, 7);
    }

    // views
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TabView tabCart;
    @NonNull
    public final TabView tabCategory;
    @NonNull
    public final TabView tabHome;
    @NonNull
    public final TabView tabMine;
    @NonNull
    public final TextView megNumText;
    @NonNull
    public final TextView shopCartNumText;
    // runtime
    private @Nullable
    View.OnClickListener clickListener;
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1;

    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentLayout = (FrameLayout) bindings[5];
        this.tabCart = (TabView) bindings[4];
        this.tabCart.setTag(null);
        this.tabCategory = (TabView) bindings[1];
        this.tabCategory.setTag(null);
        this.tabHome = (TabView) bindings[2];
        this.tabHome.setTag(null);
        this.tabMine = (TabView) bindings[3];
        this.tabMine.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.megNumText = (TextView) bindings[7];
        this.shopCartNumText = (TextView) bindings[6];
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full refresh and replaces any pending listener bit; this loses
            // nothing because mask 3 in executeBindings covers both bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The listener is stored before bit 1 is marked, so the pass scheduled by requestRebind
        // reads the new value.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Passes property id 8 to observers of this binding before the rebind is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers bits 1 and 2. Right after construction the flags are 2, so 2 & 3 = 2 and
        // each tab gets the current listener, which is null until setClickListener is called.
        if ((dirtyFlags & 3) != 0) {
            this.tabCart.setOnClickListener(clickListener);
            this.tabCategory.setOnClickListener(clickListener);
            this.tabHome.setOnClickListener(clickListener);
            this.tabMine.setOnClickListener(clickListener);
        }
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(component, view);
    }
}
