/*
 * Keeps the city choice screen's views in step with one EnterpriseSelectBean. The constructor maps
 * the inflated views and the included title bar into fields. setEnterprise stores the bean and
 * marks a dirty bit, and executeBindings later writes the padded enterprise name into a TextView.
 * Dirty bits live in mDirtyFlags under this object's lock, and setEnterprise and invalidateAll
 * each schedule a pass through requestRebind. Each pass also flushes the included title bar
 * binding, and bind accepts only a root view tagged for activity_city_choice.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.solveno.mall_user_android.R;

public class ActivityCityChoiceBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: the layout in slot 0 contains layout_title_bar, and that included
        // binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {2},
            new int[] {com.solveno.mall_user_android.R.layout.layout_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no binding expression, so it is found by its id and placed in slot
        // 3.
        sViewsWithIds.put(R.id.city_other_rv, 3);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView cityOtherRv;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView enterpriseNameTv;
    @Nullable
    public final com.solveno.mall_user_android.databinding.LayoutTitleBarBinding includedTitleBar;
    // variables
    @Nullable
    private com.solveno.mall_user_android.bean.CityBean.EnterpriseSelectBean mEnterprise;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the single
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityCityChoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cityOtherRv = (android.support.v7.widget.RecyclerView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings located this view through its binding tag; the tag is cleared once the view
        // is held in a field.
        this.rootLayout.setTag(null);
        this.enterpriseNameTv = (android.widget.TextView) bindings[1];
        this.enterpriseNameTv.setTag(null);
        this.includedTitleBar = (com.solveno.mall_user_android.databinding.LayoutTitleBarBinding) bindings[2];
        setContainedBinding(this.includedTitleBar);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last so that the first pass sees every field assigned and evaluates all
        // expressions.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Forces the included title bar to rebind as well, so hasPendingBindings reports true for
        // both.
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a bit that a setter sets on another
            // thread lands either in this pass or in the next one, never lost in between.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solveno.mall_user_android.bean.CityBean.EnterpriseSelectBean enterprise = mEnterprise;
        java.lang.String enterpriseEnterpriseName = null;

        // 0x6 is the enterprise bit 0x2 plus the full-rebind bit 0x4. After setEnterprise,
        // dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the text is recomputed; a pass with
        // neither bit set skips it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean the name stays null, and Java's string concatenation below then
                // yields the text "  null  ".
                if (enterprise != null) {
                    // read enterprise.enterprise_name
                    enterpriseEnterpriseName = enterprise.getEnterprise_name();
                }
                    // read ("  ") + (enterprise.enterprise_name)
                    enterpriseEnterpriseName = ("  ") + (enterpriseEnterpriseName);
                    // read (("  ") + (enterprise.enterprise_name)) + ("  ")
                    enterpriseEnterpriseName = (enterpriseEnterpriseName) + ("  ");
        }
        // Same mask as above, so the TextView is written only in a pass that just recomputed the
        // text.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.enterpriseNameTv, enterpriseEnterpriseName);
        }
        // Runs the title bar's own pending bindings after this layout's.
        executeBindingsOn(includedTitleBar);
    }

    @NonNull
    public static ActivityCityChoiceBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root view that does not carry this layout's tag, putting the actual tag in
        // the message.
        if (!"layout/activity_city_choice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCityChoiceBinding(bindingComponent, view);
    }
        public void setEnterprise(@Nullable com.solveno.mall_user_android.bean.CityBean.EnterpriseSelectBean enterprise) {
        this.mEnterprise = enterprise;
        synchronized(this) {
            // ORs rather than assigns, so bits from other pending changes survive until the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change callbacks with property id 21 before the rebind is scheduled.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /* flag mapping
        flag 1 (0x2L): enterprise
        flag 2 (0x4L): null
    flag mapping end*/
}
