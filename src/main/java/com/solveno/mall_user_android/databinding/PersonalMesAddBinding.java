/*
 * Binds a form screen with name, phone, code and address fields plus an included title bar, and
 * exposes the found views as public fields with no bound variables. The constructor maps twelve
 * slots, links the title bar and calls invalidateAll. Each later pass only clears this binding's
 * flags and then runs the title bar's bindings. Callers obtain an instance through bind, which
 * rejects a view whose tag is not this layout's.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

@SuppressWarnings("unchecked")
public class PersonalMesAddBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, the only bit
     * this binding sets.
     */
    private long mDirtyFlags = -1;

    @Nullable
    public final View codeLine;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView imageTv2;
    @NonNull
    public final RelativeLayout codeLayout;
    @NonNull
    public final TextView sendTv;
    @NonNull
    public final TextView areaTv;
    @NonNull
    public final EditText addressEt;
    @NonNull
    public final EditText codeEt;
    @NonNull
    public final EditText phoneEt;
    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    @NonNull
    public final EditText nameEt;

    public PersonalMesAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 2 is the included title bar, and slots 1 and 3 to 11 are the
        // views registered by id in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.addressEt = (EditText)bindings[11];
        this.areaTv = (TextView)bindings[10];
        this.codeEt = (EditText)bindings[8];
        this.codeLine = (View)bindings[1];
        this.codeLayout = (RelativeLayout)bindings[5];
        this.imageView = (ImageView)bindings[6];
        this.imageTv2 = (TextView)bindings[7];
        this.rootLayout = (LinearLayout)bindings[0];
        // Only the root's tag is cleared, because every other view here is located by id.
        this.rootLayout.setTag(null);
        this.nameEt = (EditText)bindings[3];
        this.phoneEt = (EditText)bindings[4];
        this.sendTv = (TextView)bindings[9];
        this.layoutTitleBar = (LayoutTitleBarBinding)bindings[2];
        setContainedBinding(this.layoutTitleBar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 0x2L;
        }
        // Propagates the invalidation so the title bar also rebinds on the next pass.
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
        // The screen reports pending work while the included title bar still has any.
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
            // Clearing the flags is this screen's whole update, since nothing is written to its
            // own views; after a pass, hasPendingBindings depends only on the title bar.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitleBar);
    }

    @NonNull
    public static PersonalMesAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        // Throws unless the view's tag is exactly the string shown; an untagged view gives null
        // and fails too.
        if (!"layout/activity_personal_mes_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalMesAddBinding(bindingComponent, view);
    }

    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The root, slot 0, includes layout_title_bar, whose binding fills slot 2.
        sIncludes.setIncludes(0,
                new String[]
                        {"layout_title_bar"},
                new int[]
                        {2},
                new int[]
                        {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot cast in the constructor; for example, R.id.adrr goes to slot 11
        // for addressEt and R.id.code_line to slot 1 for codeLine.
        sViewsWithIds.put(R.id.code_line, 1);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.code_ll, 5);
        sViewsWithIds.put(R.id.im, 6);
        sViewsWithIds.put(R.id.im2, 7);
        sViewsWithIds.put(R.id.code, 8);
        sViewsWithIds.put(R.id.send, 9);
        sViewsWithIds.put(R.id.area, 10);
        sViewsWithIds.put(R.id.adrr, 11);
    }
}
