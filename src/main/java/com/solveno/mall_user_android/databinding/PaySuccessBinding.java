/*
 * Binds a payment-success screen: the constructor locates an included title bar and six text
 * views, and setPayment stores a PaymentBean and schedules a rebind. Each rebind pass runs
 * executeBindings, which reads six fields from the bean, prefixes five of them with string
 * resources and writes the results into the text views, then runs the title bar's own pending
 * bindings. mDirtyFlags is shared between the setter, invalidateAll and executeBindings under the
 * object's lock. Bit 0x2 marks a new payment and bit 0x4 a full invalidation, and either one
 * triggers the text update. bind checks the root view's tag before constructing an instance.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.PaymentBean;

@SuppressWarnings("unchecked")
public class PaySuccessBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView amountTv;
    @NonNull
    private final TextView productNameTv;
    @NonNull
    private final TextView orderNoTv;
    @NonNull
    private final TextView orderCreateTv;
    @NonNull
    private final TextView payTimeTv;
    @NonNull
    private final TextView payTypeTv;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private PaymentBean payment;

    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    @NonNull
    public final TextView completeTv;
    @NonNull
    public final TextView orderTv;

    public PaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 1);
        // Fills an array of 10 slots: slot 0 is the root, 1 to 6 are the text views that receive
        // payment values, 7 is the included title bar, and 8 and 9 are the views registered by id
        // in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.completeTv = (TextView)bindings[8];
        this.rootLayout = (LinearLayout)bindings[0];
        // Each view that receives bound values has its tag cleared once it has been located.
        this.rootLayout.setTag(null);
        this.amountTv = (TextView)bindings[1];
        this.amountTv.setTag(null);
        this.productNameTv = (TextView)bindings[2];
        this.productNameTv.setTag(null);
        this.orderNoTv = (TextView)bindings[3];
        this.orderNoTv.setTag(null);
        this.orderCreateTv = (TextView)bindings[4];
        this.orderCreateTv.setTag(null);
        this.payTimeTv = (TextView)bindings[5];
        this.payTimeTv.setTag(null);
        this.payTypeTv = (TextView)bindings[6];
        this.payTypeTv.setTag(null);
        this.orderTv = (TextView)bindings[9];
        this.layoutTitleBar = (LayoutTitleBarBinding)bindings[7];
        // Links the title bar to this binding, so that its rebinds run as part of this binding's
        // passes.
        setContainedBinding(this.layoutTitleBar);
        setRootTag(root);
        // Forces the first pass to fill every text view even if setPayment is never called; with
        // no payment, each labelled view shows only its resource prefix.
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assigns rather than ORs, because 0x4 alone already satisfies the 0x6 mask checked in
            // executeBindings, so an earlier 0x2 bit adds nothing.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the title bar as well makes its views refresh on the same pass, since
        // executeBindings ends by running its bindings.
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
        // Pending work in the included title bar counts as pending for this screen.
        if (layoutTitleBar.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    public void setPayment(@Nullable PaymentBean Payment)
    {
        // A null payment is allowed; the next pass then writes only the label prefixes and an
        // empty amount.
        this.payment = Payment;
        synchronized (this)
        {
            mDirtyFlags |= 0x2L;
        }
        // BR id of the bound PaymentBean variable
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter called while this pass runs
        // leaves its bit for the next pass instead of having it wiped.
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String paymentOrderPaymentAmount = null;
        String paymentPaymentTpName = null;
        String paymentOrderPaymentCompletedAt = null;
        String paymentCreatedAt = null;
        String paymentOrderSn = null;
        String paymentGoodsName = null;
        // Reads the field once into a local, so all six getters below use the same bean even if
        // setPayment runs during the pass.
        PaymentBean Payment = payment;
        boolean paymentOrderPaymentAmountNull = false;
        boolean paymentPaymentTpNameNull = false;
        boolean paymentOrderPaymentCompletedAtNull = false;
        boolean paymentCreatedAtNull = false;
        boolean paymentOrderSnNull = false;
        boolean paymentGoodsNameNull = false;

        if ((dirtyFlags & 0x6L) != 0)
        {
            // With a null payment, the six values stay null and take the empty-string branches
            // below.
            if (Payment != null)
            {
                paymentOrderPaymentAmount = Payment.getOrder_payment_amount();
                paymentPaymentTpName = Payment.getPayment_tp_name();
                paymentOrderPaymentCompletedAt = Payment.getOrder_payment_completed_at();
                paymentCreatedAt = Payment.getCreated_at();
                paymentOrderSn = Payment.getOrder_sn();
                paymentGoodsName = Payment.getGoods_name();
            }
            paymentOrderPaymentAmountNull = (paymentOrderPaymentAmount) == (null);
            paymentPaymentTpNameNull = (paymentPaymentTpName) == (null);
            paymentOrderPaymentCompletedAtNull = (paymentOrderPaymentCompletedAt) == (null);
            paymentCreatedAtNull = (paymentCreatedAt) == (null);
            paymentOrderSnNull = (paymentOrderSn) == (null);
            paymentGoodsNameNull = (paymentGoodsName) == (null);
            if ((dirtyFlags & 0x6L) != 0)
            {
                // Each field then sets one bit of a pair in the local copy, the higher bit when
                // the value is null; for example, a null amount sets 0x100 and a present amount
                // sets 0x80.
                if (paymentOrderPaymentAmountNull)
                {
                    dirtyFlags |= 0x100L;
                }
                else
                {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0)
            {
                if (paymentPaymentTpNameNull)
                {
                    dirtyFlags |= 0x1000L;
                }
                else
                {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0)
            {
                if (paymentOrderPaymentCompletedAtNull)
                {
                    dirtyFlags |= 0x400L;
                }
                else
                {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0)
            {
                if (paymentCreatedAtNull)
                {
                    dirtyFlags |= 0x10L;
                }
                else
                {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0)
            {
                if (paymentOrderSnNull)
                {
                    dirtyFlags |= 0x40L;
                }
                else
                {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0)
            {
                if (paymentGoodsNameNull)
                {
                    dirtyFlags |= 0x4000L;
                }
                else
                {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        String orderCreateText = null;
        String payTypeText = null;
        String orderNoText = null;
        String payTimeText = null;
        String productNameText = null;
        String amountText = null;
        if ((dirtyFlags & 0x6L) != 0)
        {
            // Null fields become "" so the concatenations below print the label alone rather than
            // the text "null".
            String createdAtOrEmpty = paymentCreatedAtNull ? "" : paymentCreatedAt;
            String orderSnOrEmpty = paymentOrderSnNull ? "" : paymentOrderSn;
            String amountOrEmpty = paymentOrderPaymentAmountNull ? "" : paymentOrderPaymentAmount;
            String completedAtOrEmpty = paymentOrderPaymentCompletedAtNull ? "" : paymentOrderPaymentCompletedAt;
            String tpNameOrEmpty = paymentPaymentTpNameNull ? "" : paymentPaymentTpName;
            String goodsNameOrEmpty = paymentGoodsNameNull ? "" : paymentGoodsName;
            // The label is a string resource looked up through the text view's resources; for
            // example, a created_at of "X" yields the order_create text followed directly by "X",
            // with no separator added here.
            orderCreateText = this.orderCreateTv.getResources().getString(R.string.order_create) + createdAtOrEmpty;
            orderNoText = this.orderNoTv.getResources().getString(R.string.order_no) + orderSnOrEmpty;
            // The amount gets no label, so concatenating with "" just yields amountOrEmpty.
            amountText = "" + amountOrEmpty;
            payTimeText = this.payTimeTv.getResources().getString(R.string.pay_time) + completedAtOrEmpty;
            payTypeText = this.payTypeTv.getResources().getString(R.string.pay_type) + tpNameOrEmpty;
            productNameText = this.productNameTv.getResources().getString(R.string.product_name) + goodsNameOrEmpty;
        }
        // Text views are written only when the payment changed or all bindings were invalidated;
        // otherwise their current text is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.amountTv, amountText);
            TextViewBindingAdapter.setText(this.productNameTv, productNameText);
            TextViewBindingAdapter.setText(this.orderNoTv, orderNoText);
            TextViewBindingAdapter.setText(this.orderCreateTv, orderCreateText);
            TextViewBindingAdapter.setText(this.payTimeTv, payTimeText);
            TextViewBindingAdapter.setText(this.payTypeTv, payTypeText);
        }
        // Runs after this screen's own updates on every pass, whichever flags were set.
        executeBindingsOn(this.layoutTitleBar);
    }

    @NonNull
    public static PaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        // The root must carry exactly the tag string shown; an untagged view gives null here and
        // also throws.
        if (!"layout/activity_pay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaySuccessBinding(bindingComponent, view);
    }

    static
    {
        // Declares that the root, slot 0, includes layout_title_bar, whose binding is placed in
        // slot 7 of the 10-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[]
                        {"layout_title_bar"},
                new int[]
                        {7},
                new int[]
                        {R.layout.layout_title_bar});
        // These views are found by id rather than by tag: R.id.complete goes to slot 8 and
        // R.id.order to slot 9, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.complete, 8);
        sViewsWithIds.put(R.id.order, 9);
    }
}
