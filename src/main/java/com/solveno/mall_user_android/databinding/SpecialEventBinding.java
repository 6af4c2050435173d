/*
 * Binds a screen consisting of an included title bar above a RecyclerView, with no bound
 * variables. The constructor maps three slots, links the title bar and calls invalidateAll. Each
 * rebind pass clears this binding's flags and runs the title bar's bindings, and the pending state
 * covers both. bind checks the root's tag before constructing an instance.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solveno.mall_user_android.R;

@SuppressWarnings("unchecked")
public class SpecialEventBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    @NonNull
    public final RecyclerView specialRv;
    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;

    public SpecialEventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 is the title bar, and slot 2 is the RecyclerView found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.specialRv = (RecyclerView)bindings[2];
        this.layoutTitleBar = (LayoutTitleBarBinding)bindings[1];
        setContainedBinding(this.layoutTitleBar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x2 is the only bit this binding uses.
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the title bar so it rebinds on the same pass.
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
        // Pending work in the title bar keeps this binding reported as pending.
        if (layoutTitleBar.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is written to this screen's own views, so clearing the flags is the whole
            // update.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitleBar);
    }

    @NonNull
    public static SpecialEventBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        // Throws unless the root carries exactly this tag string; a null tag fails as well.
        if (!"layout/activity_special_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpecialEventBinding(bindingComponent, view);
    }

    static
    {
        // The root, slot 0, includes layout_title_bar, whose binding goes into slot 1 of the
        // three-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]
                        {"layout_title_bar"},
                new int[]
                        {1},
                new int[]
                        {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.special_rv, 2);
    }
}
