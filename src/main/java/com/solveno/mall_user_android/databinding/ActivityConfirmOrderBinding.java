/*
 * Binds the confirm-order screen's inflated view tree to typed fields, so callers reach each
 * widget directly, and forwards all binding work to one included title-bar binding. The two static
 * tables tell mapBindings which array slot each view or include lands in. The constructor casts
 * those slots into fields and ends with invalidateAll(). From then on, invalidateAll(),
 * hasPendingBindings() and executeBindings() share mDirtyFlags under this object's lock, and each
 * also calls into layoutTitleBar, so that child must be set before any of them runs. The layout
 * has no bound expressions, so a binding pass only clears the flag and runs the child.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.MyScrollView;

public class ActivityConfirmOrderBinding extends android.databinding.ViewDataBinding {

    /**
     * Sized to the same 53 slots as the mapping array and holds the single include declared in the
     * static block.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the array mapBindings returns. Slots 0 to 2 and slot 4 have
     * no id entry: the constructor clears the tags on 0 to 2, and 4 comes from the include.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView addressTv;
    public final ImageView alipayIv;
    public final RelativeLayout alipayRl;
    public final TextView cashMoneyTv;
    public final TextView cashPointTv;
    public final TextView confBtn;
    public final LinearLayout couponLl;
    public final RelativeLayout couponRl;
    public final TextView couponTv;
    public final RelativeLayout defaultAddressRl;
    public final TextView deliveryFeeTv;
    public final RelativeLayout deliveryFeeLl;
    public final TextView gerenxinxiTv;
    public final ImageView icbcPayImg;
    public final ImageView icbcPayIv;
    public final RelativeLayout icbcPayRl;
    public final ImageView nameEditIcon;
    public final ImageView mobileEditIcon;
    public final ImageView nameIcon;
    public final ImageView mobileIcon;
    public final ImageView addressIcon;
    public final ImageView personalInfoIcon;
    public final LinearLayout integralLl;
    public final RelativeLayout integralRl;
    public final Switch integralSwitch;
    public final LinearLayout containerLl;
    /**
     * The layout's root view, in slot 0; it is private, so other code reaches it through getRoot()
     * rather than through a field.
     */
    private final LinearLayout containerTopLl;
    public final EditText mobileEdt;
    public final TextView mobileTv;
    public final ImageView moreCouponIv;
    public final EditText nameEdt;
    public final TextView nameTv;
    public final LinearLayout physicalLl;
    public final TextView productCountTv;
    public final TextView productPriceTv;
    public final RecyclerView productRecyclerView;
    public final RelativeLayout containerRl;
    public final MyScrollView scrollView;
    public final EditText tellMeEdt;
    public final LinearLayout tellMeLl;
    /**
     * Child binding for the included title bar, taken from slot 4. Every invalidate, pending check
     * and binding pass on this class is passed on to it.
     */
    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    public final TextView totalTv;
    public final ImageView unionpayImg;
    public final ImageView unionpayImg2;
    public final ImageView unionpayIv;
    public final RelativeLayout unionpayRl;
    public final TextView unionpayTv;
    @Nullable
    public final View dividerView;
    public final LinearLayout virtualLl;
    public final ImageView weixinImg;
    public final ImageView wxpayIv;
    public final RelativeLayout wxpayRl;
    public final ImageView zhifubaoImg;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() reports pending work before the first pass has run.
     */
    private long mDirtyFlags = -1L;

    static {
        // 53 must match the slot count passed to mapBindings in the constructor; adding a slot
        // means raising both numbers together.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(53);
        // Declares that the view in slot 0 includes layout_title_bar and that its binding goes in
        // slot 4, so slot 4 holds a LayoutTitleBarBinding rather than a plain View.
        sIncludes.setIncludes(0, new String[]{"layout_title_bar"}, new int[]{4}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each put pairs an id with a slot, and the constructor reads that same index for the
        // matching field. For example, R.id.address_tv is put at 17 and addressTv is read from
        // views[17]. Some names differ, such as R.id.sc at 5 becoming scrollView.
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.sc, 5);
        sViewsWithIds.put(R.id.virtual_ll, 6);
        sViewsWithIds.put(R.id.img1, 7);
        sViewsWithIds.put(R.id.name_edt, 8);
        sViewsWithIds.put(R.id.img2, 9);
        sViewsWithIds.put(R.id.mobile_edt, 10);
        sViewsWithIds.put(R.id.physical_ll, 11);
        sViewsWithIds.put(R.id.img3, 12);
        sViewsWithIds.put(R.id.name_tv, 13);
        sViewsWithIds.put(R.id.img4, 14);
        sViewsWithIds.put(R.id.mobile_tv, 15);
        sViewsWithIds.put(R.id.img5, 16);
        sViewsWithIds.put(R.id.address_tv, 17);
        sViewsWithIds.put(R.id.default_address_rl, 18);
        sViewsWithIds.put(R.id.img6, 19);
        sViewsWithIds.put(R.id.gerenxinxi_tv, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
        sViewsWithIds.put(R.id.product_count_tv, 22);
        sViewsWithIds.put(R.id.product_price_tv, 23);
        sViewsWithIds.put(R.id.coupon_ll, 24);
        sViewsWithIds.put(R.id.coupon_rl, 25);
        sViewsWithIds.put(R.id.coupon_tv, 26);
        sViewsWithIds.put(R.id.more_coupon, 27);
        sViewsWithIds.put(R.id.delivery_fee_ll, 28);
        sViewsWithIds.put(R.id.delivery_fee, 29);
        sViewsWithIds.put(R.id.integral_ll, 30);
        sViewsWithIds.put(R.id.integral_rl, 31);
        sViewsWithIds.put(R.id.cash_point, 32);
        sViewsWithIds.put(R.id.cash_money, 33);
        sViewsWithIds.put(R.id.integral_status, 34);
        sViewsWithIds.put(R.id.wxpay_rl, 35);
        sViewsWithIds.put(R.id.weixin_img, 36);
        sViewsWithIds.put(R.id.wxpay_iv, 37);
        sViewsWithIds.put(R.id.alipay_rl, 38);
        sViewsWithIds.put(R.id.zhifubao_img, 39);
        sViewsWithIds.put(R.id.alipay_iv, 40);
        sViewsWithIds.put(R.id.unionpay_rl, 41);
        sViewsWithIds.put(R.id.unionpay_img, 42);
        sViewsWithIds.put(R.id.unionpay_img2, 43);
        sViewsWithIds.put(R.id.unionpay_tv, 44);
        sViewsWithIds.put(R.id.unionpay_iv, 45);
        sViewsWithIds.put(R.id.icbcPay_rl, 46);
        sViewsWithIds.put(R.id.icbcPay_img, 47);
        sViewsWithIds.put(R.id.icbcPay_iv, 48);
        sViewsWithIds.put(R.id.tell_me_ll, 49);
        sViewsWithIds.put(R.id.tell_me_edt, 50);
        sViewsWithIds.put(R.id.conf, 51);
        sViewsWithIds.put(R.id.total_tv, 52);
    }

    /**
     * Each cast below assumes the layout puts the expected widget type under that id; a mismatch
     * throws ClassCastException here, when the binding is built.
     */
    public ActivityConfirmOrderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // Walks the tree under view once and returns one entry per slot, either a View or a child
        // binding, placed according to sIncludes and sViewsWithIds.
        Object[] views = mapBindings(bindingComponent, view, 53, sIncludes, sViewsWithIds);
        this.addressTv = (TextView) views[17];
        this.alipayIv = (ImageView) views[40];
        this.alipayRl = (RelativeLayout) views[38];
        this.cashMoneyTv = (TextView) views[33];
        this.cashPointTv = (TextView) views[32];
        this.confBtn = (TextView) views[51];
        this.couponLl = (LinearLayout) views[24];
        this.couponRl = (RelativeLayout) views[25];
        this.couponTv = (TextView) views[26];
        this.defaultAddressRl = (RelativeLayout) views[18];
        this.deliveryFeeTv = (TextView) views[29];
        this.deliveryFeeLl = (RelativeLayout) views[28];
        this.gerenxinxiTv = (TextView) views[20];
        this.icbcPayImg = (ImageView) views[47];
        this.icbcPayIv = (ImageView) views[48];
        this.icbcPayRl = (RelativeLayout) views[46];
        this.nameEditIcon = (ImageView) views[7];
        this.mobileEditIcon = (ImageView) views[9];
        this.nameIcon = (ImageView) views[12];
        this.mobileIcon = (ImageView) views[14];
        this.addressIcon = (ImageView) views[16];
        this.personalInfoIcon = (ImageView) views[19];
        this.integralLl = (LinearLayout) views[30];
        this.integralRl = (RelativeLayout) views[31];
        this.integralSwitch = (Switch) views[34];
        this.containerLl = (LinearLayout) views[1];
        // The binding tag is cleared once the view is mapped; slots 0 and 2 get the same treatment
        // just below.
        this.containerLl.setTag(null);
        this.containerTopLl = (LinearLayout) views[0];
        this.containerTopLl.setTag(null);
        this.mobileEdt = (EditText) views[10];
        this.mobileTv = (TextView) views[15];
        this.moreCouponIv = (ImageView) views[27];
        this.nameEdt = (EditText) views[8];
        this.nameTv = (TextView) views[13];
        this.physicalLl = (LinearLayout) views[11];
        this.productCountTv = (TextView) views[22];
        this.productPriceTv = (TextView) views[23];
        this.productRecyclerView = (RecyclerView) views[21];
        this.containerRl = (RelativeLayout) views[2];
        this.containerRl.setTag(null);
        this.scrollView = (MyScrollView) views[5];
        this.tellMeEdt = (EditText) views[50];
        this.tellMeLl = (LinearLayout) views[49];
        this.layoutTitleBar = (LayoutTitleBarBinding) views[4];
        // Registers the title bar as a child of this binding, so the library links the two.
        setContainedBinding(this.layoutTitleBar);
        this.totalTv = (TextView) views[52];
        this.unionpayImg = (ImageView) views[42];
        this.unionpayImg2 = (ImageView) views[43];
        this.unionpayIv = (ImageView) views[45];
        this.unionpayRl = (RelativeLayout) views[41];
        this.unionpayTv = (TextView) views[44];
        this.dividerView = (View) views[3];
        this.virtualLl = (LinearLayout) views[6];
        this.weixinImg = (ImageView) views[36];
        this.wxpayIv = (ImageView) views[37];
        this.wxpayRl = (RelativeLayout) views[35];
        this.zhifubaoImg = (ImageView) views[39];
        // Attaches this binding to the root view, so the binding can later be found again from
        // that view.
        setRootTag(view);
        // Runs last because invalidateAll() dereferences layoutTitleBar. Calling it before slot 4 is assigned
        // would throw a NullPointerException.
        invalidateAll();
    }

    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with no tag gives false instead of a
        // NullPointerException. That case, like any other wrong tag, reaches the exception below,
        // whose message then reads "null".
        if ("layout/activity_confirm_order_0".equals(view.getTag())) {
            return new ActivityConfirmOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Marks every binding dirty, including the included title bar, and requests a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings() return true. This binding has no variables, so this
            // single value stands for all of its pending work.
            this.mDirtyFlags = 2;
        }
        // Marks the child too, so its views are rebound in the same pass. Without this call, only
        // this binding's own flag would be set.
        this.layoutTitleBar.invalidateAll();
        // Schedules executeBindings() through the library instead of running it on the spot.
        requestRebind();
    }

    // Reports whether this binding or the included title bar still has pending work.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside this object's lock and under the child's own lock. A clean parent with a
        // dirty title bar still reports true.
        if (this.layoutTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and runs the included title bar's bindings.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flag is reset inside the lock, so an invalidateAll() call that lands after this point marks
            // the binding dirty again rather than being lost.
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, so one executePendingBindings() on
        // this binding also updates the title bar.
        executeBindingsOn(this.layoutTitleBar);
    }
}
