/*
 * Binds a product-details screen made of an included title bar, a WebView and a title text view
 * inside a RelativeLayout root, with no bound variables. The constructor maps four slots and calls
 * invalidateAll. Each pass clears the flags and then runs the title bar's pending bindings.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

@SuppressWarnings("unchecked")
public class ProductDetailsBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;

    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final TextView titleTv;

    public ProductDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 is the title bar, and slots 2 and 3 are the WebView and title
        // text found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.layoutTitleBar = (LayoutTitleBarBinding)bindings[1];
        setContainedBinding(this.layoutTitleBar);
        this.titleTv = (TextView)bindings[3];
        this.webView = (WebView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x2 is the only flag this binding sets, so any nonzero value means a pass is due.
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the included title bar so it rebinds on the same pass.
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
            // No own views take values, so clearing the flags is the whole update; the title bar
            // is still bound on every pass.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitleBar);
    }

    @NonNull
    public static ProductDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        // The root must carry exactly this tag string; any other tag, or none, throws.
        if (!"layout/activity_product_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductDetailsBinding(bindingComponent, view);
    }

    static
    {
        // The root, slot 0, includes layout_title_bar, whose binding goes into slot 1 of the
        // four-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]
                        {"layout_title_bar"},
                new int[]
                        {1},
                new int[]
                        {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
    }
}
