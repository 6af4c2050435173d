/*
 * Wraps the after-sales order detail screen: a scrolling page with the included title bar, a list,
 * three step icons with dividers and labels, several info texts and an action button. Two
 * variables drive it: setOrderAfterSale stores an OrderAfterSaleBean and marks bit 4, and
 * setClickListener stores a listener and marks bit 2. invalidateAll marks bit 8 and cascades to
 * the title bar. executeBindings takes and clears the flags, fills the apply-time, apply-type,
 * second apply-type and claim-request texts when bit 4 or 8 is set, and attaches the listener to
 * the action button when bit 2 or 8 is set; the title bar binding runs last.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
import com.solveno.mall_user_android.widget.ListViewForScrollView;

public class ActivityOrderAfterSalesDetailsBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        // The include sits in the root at slot 0 and puts the title bar binding at slot 8, after
        // the seven tagged views at 1 through 7; ten id-only views then fill slots 9 through 18,
        // which is why 19 slots are allocated.
        sIncludes.setIncludes(0, new String[]{"layout_title_bar"}, new int[]{8}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sc, 9);
        sViewsWithIds.put(R.id.listview, 10);
        sViewsWithIds.put(R.id.iv1, 11);
        sViewsWithIds.put(R.id.view1, 12);
        sViewsWithIds.put(R.id.iv2, 13);
        sViewsWithIds.put(R.id.view2, 14);
        sViewsWithIds.put(R.id.iv3, 15);
        sViewsWithIds.put(R.id.tv1, 16);
        sViewsWithIds.put(R.id.tv2, 17);
        sViewsWithIds.put(R.id.tv3, 18);
    }

    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView dividerOne;
    @NonNull
    public final ImageView dividerTwo;
    @NonNull
    public final ImageView ivStepOne;
    @NonNull
    public final ImageView ivStepThree;
    @NonNull
    public final ImageView ivStepTwo;
    @NonNull
    public final ListViewForScrollView listView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView stepOneText;
    @NonNull
    public final TextView stepThreeText;
    @NonNull
    public final TextView stepTwoText;
    @Nullable
    public final LayoutTitleBarBinding titleBar;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView applyTimeText;
    @NonNull
    private final TextView applyType2Text;
    @NonNull
    private final TextView applyTypeText;
    @NonNull
    private final TextView claimRequestText;
    // variables
    @Nullable
    private View.OnClickListener clickListener;
    /**
     * The bean is held in a plain field and none of its properties are observed, so changes inside
     * it appear only after setOrderAfterSale or invalidateAll is called again.
     */
    @Nullable
    private OrderAfterSaleBean orderAfterSale;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityOrderAfterSalesDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivStepOne = (ImageView) bindings[11];
        this.ivStepTwo = (ImageView) bindings[13];
        this.ivStepThree = (ImageView) bindings[15];
        this.listView = (ListViewForScrollView) bindings[10];
        this.infoLayout = (LinearLayout) bindings[4];
        // Each tagged view has its binding tag cleared once it is mapped; views reached only
        // through their ids had no tag to clear.
        this.infoLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.applyTimeText = (TextView) bindings[2];
        this.applyTimeText.setTag(null);
        this.applyTypeText = (TextView) bindings[3];
        this.applyTypeText.setTag(null);
        this.applyType2Text = (TextView) bindings[5];
        this.applyType2Text.setTag(null);
        this.claimRequestText = (TextView) bindings[6];
        this.claimRequestText.setTag(null);
        this.scrollView = (ScrollView) bindings[9];
        this.titleBar = (LayoutTitleBarBinding) bindings[8];
        setContainedBinding(this.titleBar);
        this.stepOneText = (TextView) bindings[16];
        this.stepTwoText = (TextView) bindings[17];
        this.stepThreeText = (TextView) bindings[18];
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        this.dividerOne = (ImageView) bindings[12];
        this.dividerTwo = (ImageView) bindings[14];
        View view = root;
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-refresh bit; both masks in executeBindings, 12 and 10, include it,
            // so it reapplies the texts and the button listener.
            mDirtyFlags = 8L;
        }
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
        // A pending title bar makes this binding report pending work as well.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 2 on its own selects only the button step: 2 & 10 is nonzero while 2 & 12 is
            // zero, so the texts are left as they are.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Passing null is allowed; the next pass then shows only the resource labels and an empty
     * claim request.
     */
    public void setOrderAfterSale(@Nullable OrderAfterSaleBean orderAfterSale) {
        this.orderAfterSale = orderAfterSale;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        // Observers receive property id 3 for this change, which differs from id 6 used by the
        // listener setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when neither mask matches, and the branches that would use
        // them are then skipped as well.
        boolean claimRefundTagJavaLangObjectNullClaimRefundTag = false;
        boolean typeJavaLangObjectNullType = false;
        boolean createdAtJavaLangObjectNullCreatedAt = false;
        boolean claimRequestJavaLangObjectNullClaimRequest = false;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String createdAtGetCreated_at = null;
        java.lang.String typeApplyTypeGetTextApplyTypeGetResourcesGetStringR2StringCommonApplyTypeGetText = null;
        java.lang.String typeGetType = null;
        java.lang.String claimRefundTagGetClaim_refund_tag = null;
        com.solveno.mall_user_android.bean.OrderAfterSaleBean orderAfterSale = this.orderAfterSale;
        java.lang.String claimRefundTagApplyType2GetTextApplyType2GetResourcesGetStringR2StringCommonApplyType2ClaimRefundTag = null;
        java.lang.String claimRequestGetClaim_request = null;
        java.lang.String claimRequestOrEmpty = null;
        java.lang.String createdAtApplyTimeGetTextApplyTimeGetResourcesGetStringR2StringCommonApplyTimeCreatedAt = null;

        // Mask 12 is bit 4 (bean set) or bit 8 (full refresh). For example, the first pass after
        // construction has flags 8, and 8 & 12 = 8, so all four texts are computed even with a
        // null bean.
        if ((dirtyFlags & 12) != 0) {

                // A null bean skips all four getters, leaving each value null, so every null check
                // below comes out true.
                if (orderAfterSale != null) {
                    // read orderAfterSale.ClaimRefundTag
                    claimRefundTagGetClaim_refund_tag = orderAfterSale.getClaim_refund_tag();
                    // read orderAfterSale.Type
                    typeGetType = orderAfterSale.getType();
                    // read orderAfterSale.CreatedAt
                    createdAtGetCreated_at = orderAfterSale.getCreated_at();
                    // read orderAfterSale.ClaimRequest
                    claimRequestGetClaim_request = orderAfterSale.getClaim_request();
                }


                // read orderAfterSale.ClaimRefundTag == null
                claimRefundTagJavaLangObjectNullClaimRefundTag = (claimRefundTagGetClaim_refund_tag) == (null);
                // read orderAfterSale.Type == null
                typeJavaLangObjectNullType = (typeGetType) == (null);
                // read orderAfterSale.CreatedAt == null
                createdAtJavaLangObjectNullCreatedAt = (createdAtGetCreated_at) == (null);
                // read orderAfterSale.ClaimRequest == null
                claimRequestJavaLangObjectNullClaimRequest = (claimRequestGetClaim_request) == (null);
            // Bits 16 through 2048 record, for each field, whether its null or non-null branch
            // applies: 16/32 for the refund tag, 64/128 for the type, 256/512 for the claim
            // request and 1024/2048 for the creation time. They are set only in the local copy.
            if((dirtyFlags & 12) != 0) {
                if(claimRefundTagJavaLangObjectNullClaimRefundTag) {
                        dirtyFlags |= 32;
                }
                else {
                        dirtyFlags |= 16;
                }
            }
            if((dirtyFlags & 12) != 0) {
                if(typeJavaLangObjectNullType) {
                        dirtyFlags |= 128;
                }
                else {
                        dirtyFlags |= 64;
                }
            }
            if((dirtyFlags & 12) != 0) {
                if(createdAtJavaLangObjectNullCreatedAt) {
                        dirtyFlags |= 2048;
                }
                else {
                        dirtyFlags |= 1024;
                }
            }
            if((dirtyFlags & 12) != 0) {
                if(claimRequestJavaLangObjectNullClaimRequest) {
                        dirtyFlags |= 512;
                }
                else {
                        dirtyFlags |= 256;
                }
            }
        }
        // Each field falls back to an empty string so the concatenation never appends the word
        // null. For example, a null type yields only the apply_type string, while a type of X
        // yields that string followed by X.
        if ((dirtyFlags & 12) != 0) {
                // read orderAfterSale.ClaimRefundTag == null ? "" : orderAfterSale.ClaimRefundTag
                java.lang.String claimRefundTagOrEmpty = claimRefundTagJavaLangObjectNullClaimRefundTag ? "" : claimRefundTagGetClaim_refund_tag;
                // read orderAfterSale.Type == null ? "" : orderAfterSale.Type
                java.lang.String typeOrEmpty = typeJavaLangObjectNullType ? "" : typeGetType;
                // read orderAfterSale.ClaimRequest == null ? "" : orderAfterSale.ClaimRequest
                claimRequestOrEmpty = claimRequestJavaLangObjectNullClaimRequest ? "" : claimRequestGetClaim_request;
                // read orderAfterSale.CreatedAt == null ? "" : orderAfterSale.CreatedAt
                java.lang.String createdAtOrEmpty = createdAtJavaLangObjectNullCreatedAt ? "" : createdAtGetCreated_at;


                // read @string/apply_type2 + (orderAfterSale.ClaimRefundTag == null ? "" : orderAfterSale.ClaimRefundTag)
                claimRefundTagApplyType2GetTextApplyType2GetResourcesGetStringR2StringCommonApplyType2ClaimRefundTag = applyType2Text.getResources().getString(R.string.apply_type2) + claimRefundTagOrEmpty;
                // read @string/apply_type + (orderAfterSale.Type == null ? "" : orderAfterSale.Type)
                typeApplyTypeGetTextApplyTypeGetResourcesGetStringR2StringCommonApplyTypeGetText = applyTypeText.getResources().getString(R.string.apply_type) + typeOrEmpty;
                // read @string/apply_time + (orderAfterSale.CreatedAt == null ? "" : orderAfterSale.CreatedAt)
                createdAtApplyTimeGetTextApplyTimeGetResourcesGetStringR2StringCommonApplyTimeCreatedAt = applyTimeText.getResources().getString(R.string.apply_time) + createdAtOrEmpty;
        }
        if ((dirtyFlags & 12) != 0) {
            // The claim-request text receives only the value with no resource label, unlike the
            // other three texts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.applyTimeText, createdAtApplyTimeGetTextApplyTimeGetResourcesGetStringR2StringCommonApplyTimeCreatedAt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.applyTypeText, typeApplyTypeGetTextApplyTypeGetResourcesGetStringR2StringCommonApplyTypeGetText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.applyType2Text, claimRefundTagApplyType2GetTextApplyType2GetResourcesGetStringR2StringCommonApplyType2ClaimRefundTag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.claimRequestText, claimRequestOrEmpty);
        }
        // Mask 10 covers the listener bit 2 and the full-refresh bit 8, so a bean change alone
        // (bit 4) does not touch the button.
        if ((dirtyFlags & 10) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        // Runs after this binding's own views, so the included title bar is rebound in the same
        // pass every time, whichever bits were set.
        executeBindingsOn(titleBar);
    }

    @NonNull
    public static ActivityOrderAfterSalesDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Accepts only the root inflated from activity_order_after_sales_details; any other view
        // throws before the constructor's casts run.
        if (!"layout/activity_order_after_sales_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderAfterSalesDetailsBinding(component, view);
    }
}
