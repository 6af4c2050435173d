/*
 * Binds one city list item and shows an enterprise's name in a TextView. setEnterprise stores the
 * bean and raises bit 1 of mDirtyFlags, invalidateAll raises bit 2, and each then calls
 * requestRebind(). executeBindings later takes and clears the flags under the lock and, if either
 * bit was set, writes the name into enterpriseName. A null bean and a null name both show as empty
 * text.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.bean.CityBean;

public class ItemCityOtherBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView enterpriseName;
    /**
     * Written outside the lock in setEnterprise, but read in executeBindings() only after the flags have been
     * taken under the lock.
     */
    @Nullable
    private CityBean.EnterprisesBean enterprise;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ItemCityOtherBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Slot 1 is the name TextView and slot 0 is the root. With sViewsWithIds null, both are
        // found through their tags, which the lines below then clear.
        Object[] os = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.enterpriseName = (TextView) os[1];
        this.enterpriseName.setTag(null);
        this.mboundView0 = (LinearLayout) os[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Uses bit 2 rather than 1 because bit 1 is reserved for enterprise changes. Either bit passes
     * the mask 3 check in executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Records the new value and sets bit 1 before requestRebind() is called, so the pass that follows writes
     * the text again even when the value is null.
     */
    public void setEnterprise(@Nullable CityBean.EnterprisesBean Enterprise) {
        this.enterprise = Enterprise;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The id 3 goes to notifyPropertyChanged before the rebind is requested, so property
        // listeners hear of the change before the text is rewritten.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String enterpriseEnterpriseName;
        boolean enterpriseIsNull;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CityBean.EnterprisesBean currentEnterprise = this.enterprise;
        String rawEnterpriseName = null;
        // Example: after the constructor the flags are 2, and 2 & 3 is non-zero. The bean is still
        // null, so rawEnterpriseName stays null and the text becomes "". After setEnterprise with
        // a bean whose name is "A", the flags are 1 and the text becomes "A".
        if ((dirtyFlags & 3) != 0) {
            if (currentEnterprise != null) {
                rawEnterpriseName = currentEnterprise.getEnterprise_name();
            }
            enterpriseIsNull = rawEnterpriseName == null;
            // Bits 8 and 4 record on the local copy which branch the name took. They are not
            // written back to mDirtyFlags.
            if ((dirtyFlags & 3) != 0) {
                if (enterpriseIsNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Null turns into "", so the TextView always receives a String and a missing name
            // empties it.
            enterpriseEnterpriseName = enterpriseIsNull ? "" : rawEnterpriseName;
        } else {
            enterpriseIsNull = false;
            enterpriseEnterpriseName = null;
        }
        // When neither bit 1 nor bit 2 is set, the TextView is left as it is, so a pass started by
        // some other request does no text update.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.enterpriseName, enterpriseEnterpriseName);
        }
    }

    @NonNull
    public static ItemCityOtherBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_city_other_0".equals(view.getTag())) {
            return new ItemCityOtherBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
