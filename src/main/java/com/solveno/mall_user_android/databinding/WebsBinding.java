/*
 * Binds a screen holding an included title bar, a networkDisconnectView, a progress bar and a
 * WebView, with no bound variables. The constructor maps five slots, links the title bar and calls
 * invalidateAll. Each rebind pass clears this binding's flags under the lock and then runs the
 * title bar's pending bindings. bind checks the root's tag before constructing an instance.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.solveno.mall_user_android.R;

@SuppressWarnings("unchecked")
public class WebsBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    @Nullable
    public final View networkDisconnectView;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;

    public WebsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 1);
        // Slot 0 is the root and slot 2 is the title bar; slots 1, 3 and 4 hold the
        // networkDisconnectView, the progress bar and the WebView found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.networkDisconnectView = (View)bindings[1];
        this.progressBar = (ProgressBar)bindings[3];
        this.layoutTitleBar = (LayoutTitleBarBinding)bindings[2];
        setContainedBinding(this.layoutTitleBar);
        this.webView = (WebView)bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x2 is the only bit this binding sets.
            mDirtyFlags = 0x2L;
        }
        // Also invalidates the included title bar so its views refresh on the same pass.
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
        // Pending work in the title bar counts as pending for this screen.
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
            // Clearing the flags is the whole update here; only the title bar receives values.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitleBar);
    }

    @NonNull
    public static WebsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        // Throws unless the root carries exactly this tag string; an untagged view gives null and
        // fails.
        if (!"layout/activity_webs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebsBinding(bindingComponent, view);
    }

    static
    {
        // The root, slot 0, includes layout_title_bar, whose binding goes into slot 2 of the
        // five-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]
                        {"layout_title_bar"},
                new int[]
                        {2},
                new int[]
                        {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot cast in the constructor; for example, R.id.progress goes to
        // slot 3 for progressBar.
        sViewsWithIds.put(R.id.networkDisconnect_view, 1);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }
}
