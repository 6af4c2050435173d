/*
 * Collects what the server needs to price and place an order, shows the priced order, creates it
 * and then starts payment through the channel picked on screen. Repricing goes through checkOrder,
 * which sends the current skus, addressId, paidType, userCouponId and isUseCashPoint fields and is
 * called again after each change to address, coupon or the cash-point switch; the presenter
 * answers with showOrder. Submitting runs submitOrder, directly for delivery orders and, for
 * "VIRTUAL" orders, after validateMobile answers with onPaySuccess or onOrderCreated. A created
 * order comes back in showConfirmOrder, which asks the presenter to pay, and a payment callback
 * then hands off to the matching payment screen.
 */
package com.solveno.mall_user_android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.ConfirmGoodsAdapter;
import com.solveno.mall_user_android.bean.AddressBean;
import com.solveno.mall_user_android.bean.AliPayBean;
import com.solveno.mall_user_android.bean.ConfirmOrderBean;
import com.solveno.mall_user_android.bean.OrderBean;
import com.solveno.mall_user_android.bean.CouponBean;
import com.solveno.mall_user_android.bean.order.CouponsBean;
import com.solveno.mall_user_android.databinding.ActivityConfirmOrderBinding;
import com.solveno.mall_user_android.pay.AliPayHelper;
import com.solveno.mall_user_android.presenter.OrderPresenter;
import com.solveno.mall_user_android.utils.CollectionUtils;
import com.solveno.mall_user_android.utils.DialogUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.OrderConfirmView;
import com.solveno.mall_user_android.widget.dialog.CouponDialog;
import com.solveno.mall_user_android.wxapi.AlipayHelper;
import com.solveno.mall_user_android.wxapi.WXPayEntryActivity;
import com.icbc.paysdk.h;
import com.icbc.paysdk.c.b_2;
import com.unionpay.UPPayAssistEx;

import java.util.List;

/**
 * 确认订单：核销类填联系人和手机号（需要时短信验证），快递类选收货地址；提交后按所选方式支付
 */
public class ConfirmOrderActivity extends BaseActivity implements OrderConfirmView {

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only if it
     * still points at this one, so destroying an older instance does not clear a newer one.
     */
    public static ConfirmOrderActivity instance = null;

    private ActivityConfirmOrderBinding binding;
    private Context context;
    private OrderPresenter presenter;
    /**
     * Request parameters kept between calls: skus and paidType come from the launching extras,
     * addressId from the chosen or carried-over address, and userCouponId is empty when no coupon
     * is used.
     */
    private String skus = "", paidType = "", addressId = "", userCouponId = "";
    /**
     * Sent to the server as the string "TRUE" or "FALSE", driven by the cash-point switch.
     */
    private String isUseCashPoint = "FALSE";
    /**
     * Payment channel sent with presenter.pay; stays "WECHATPAY" until another row is tapped.
     */
    private String payType = "WECHATPAY";
    private String orderSn = "";
    private OrderBean order;
    private CouponDialog couponDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        super.onCreate(savedInstanceState);
        instance = this;
        context = this;
        presenter = new OrderPresenter(context, this);
        initViews();
        // The first pricing request runs as soon as the views are set up, with whatever address is
        // known at that point.
        checkOrder();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    private void initViews() {
        setupTitleBar(true, "确认订单", "", 0, null);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras default to empty strings, so an absent paidType is treated as a
            // delivery order below.
            skus = bundle.getString("skus", "");
            paidType = bundle.getString("paid_type", "");
        }

        // Only "VIRTUAL" orders use the contact name and mobile fields; any other value shows the
        // address section.
        if ("VIRTUAL".equals(paidType)) {
            binding.virtualLl.setVisibility(View.VISIBLE);
            binding.physicalLl.setVisibility(View.GONE);
        } else {
            binding.virtualLl.setVisibility(View.GONE);
            binding.physicalLl.setVisibility(View.VISIBLE);
        }

        // 再来一单：带上原订单的收货人
        if (bundle != null && "ORDER_AGAIN".equals(bundle.getString("ORDER_AGAIN"))) {
            binding.nameEdt.setText(bundle.getString("ORDER_NAME"));
            binding.mobileEdt.setText(bundle.getString("ORDER_PHONE"));
            binding.nameTv.setText(bundle.getString("ORDER_NAME"));
            binding.mobileTv.setText(bundle.getString("ORDER_PHONE"));
            binding.addressTv.setText(bundle.getString("ORDER_ADDRESS"));
            addressId = bundle.getString("ORDER_ADDRESSID", "");
        }
        // The default address is fetched only for delivery orders without an address id carried
        // over from a repeat order; showAddress then stores the id and reprices.
        if (!"VIRTUAL".equals(paidType) && !StringUtils.isNotEmpty(addressId)) {
            presenter.loadAddress();
        }

        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.defaultAddressRl.setOnClickListener(this);
        binding.couponRl.setOnClickListener(this);
        binding.confBtn.setOnClickListener(this);
        binding.wxpayRl.setOnClickListener(this);
        binding.alipayRl.setOnClickListener(this);
        binding.unionpayRl.setOnClickListener(this);
        binding.icbcPayRl.setOnClickListener(this);
        binding.integralSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle reprices the order so the cash-point deduction and total are
                // refreshed.
                isUseCashPoint = isChecked ? "TRUE" : "FALSE";
                checkOrder();
            }
        });
    }

    /**
     * 校验订单（地址、优惠券、积分变化后重新校验）
     */
    private void checkOrder() {
        presenter.checkOrder(skus, addressId, paidType, userCouponId, isUseCashPoint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从短信验证页回来：验证码已填好就提交订单
        if (SharedPrefsHelper.getInstance(context).getBoolean("IS_SMSCODE", false)) {
            SharedPrefsHelper.getInstance(context).putBoolean("IS_SMSCODE", false);
            submitOrder(SharedPrefsHelper.getInstance(context).getString("smscode", ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.default_address_rl:
                // The UPDATE_ADDRESS preference is set before opening PersonalMesActivity; request
                // code 1 is matched in onActivityResult.
                SharedPrefsHelper.getInstance(context).putBoolean("UPDATE_ADDRESS", true);
                startActivityForResult(new Intent(context, PersonalMesActivity.class), 1);
                break;

            case R.id.coupon_rl:
                // The coupon dialog opens only after a priced order with at least one coupon has
                // arrived, which also keeps order non-null for showCouponDialog.
                if (order != null && CollectionUtils.isNotEmpty(order.getCoupons())) {
                    showCouponDialog();
                }
                break;

            case R.id.conf:
                if ("VIRTUAL".equals(paidType)) {
                    String name = binding.nameEdt.getText().toString().trim();
                    String mobile = binding.mobileEdt.getText().toString().trim();
                    if (!StringUtils.isNotEmpty(name)) {
                        showToast("请填写联系人姓名");
                        return;
                    }
                    // Accepts exactly 11 digits starting with 1: "12345678901" passes, while
                    // "1234567890" (10 digits) or "22345678901" fail.
                    if (!mobile.matches("^1\\d{10}$")) {
                        showToast("请输入正确的手机号");
                        return;
                    }
                    // 先看这个手机号是否需要短信验证
                    presenter.validateMobile(mobile);
                } else {
                    // Delivery orders go straight to submitOrder with no verification code once an
                    // address id is known.
                    if (!StringUtils.isNotEmpty(addressId)) {
                        showToast("请选择收货地址");
                        return;
                    }
                    submitOrder("");
                }
                break;

            // 支付方式单选，默认微信
            case R.id.wxpay_rl:
                selectPay(binding.wxpayIv, "WECHATPAY");
                break;
            case R.id.alipay_rl:
                selectPay(binding.alipayIv, "ALIPAY");
                break;
            case R.id.unionpay_rl:
                selectPay(binding.unionpayIv, "UNIONPAY");
                break;
            case R.id.icbcPay_rl:
                selectPay(binding.icbcPayIv, "ICBCPAY");
                break;
        }
    }

    private void selectPay(View selected, String type) {
        // All four indicators are reset before the selected one is marked, keeping a single choice
        // on screen.
        binding.wxpayIv.setBackgroundResource(R.mipmap.weixuanzhong);
        binding.alipayIv.setBackgroundResource(R.mipmap.weixuanzhong);
        binding.unionpayIv.setBackgroundResource(R.mipmap.weixuanzhong);
        binding.icbcPayIv.setBackgroundResource(R.mipmap.weixuanzhong);
        selected.setBackgroundResource(R.mipmap.xuanzhong);
        payType = type;
    }

    private void submitOrder(String verify) {
        // The loading dialog stays up until a payment callback or showError dismisses it.
        showLoading();
        presenter.createOrder(skus, addressId,
                binding.nameEdt.getText().toString().trim(),
                binding.mobileEdt.getText().toString().trim(),
                verify, paidType, binding.tellMeEdt.getText().toString().trim(),
                userCouponId, "android", isUseCashPoint);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_FIRST_USER and a data intent carries a new address, read
        // from the "modify_address" extra.
        if (requestCode == 1 && resultCode == Activity.RESULT_FIRST_USER && data != null) {
            showAddress((AddressBean) data.getSerializableExtra("modify_address"), "address");
        }
    }

    @Override
    public void showAddress(AddressBean bean, String type) {
        // Storing the id here is what lets a delivery order pass the address check in onClick.
        addressId = bean.getId();
        binding.nameTv.setText(bean.getUser_address_addressee());
        binding.mobileTv.setText(bean.getUser_address_mobile());
        binding.addressTv.setText(bean.getUser_address_province() + bean.getUser_address_city()
                + bean.getUser_address_district() + bean.getUser_address_detail());
        // Every address change reprices the order with the new addressId.
        checkOrder();
    }

    /**
     * 没有默认地址
     */
    @Override
    public void onSubmitResult(String msg) {
        binding.addressTv.setText("请添加收货地址");
    }

    @Override
    public void showOrder(OrderBean data, List<String> specifications) {
        order = data;
        // A null item list counts as zero goods.
        int count = data.getItem() == null ? 0 : data.getItem().size();
        binding.productCountTv.setText("共" + count + "件商品");
        binding.productRecyclerView.setAdapter(new ConfirmGoodsAdapter(context, data.getItem(), specifications));
        binding.productPriceTv.setText("¥" + data.getGoods_amount());
        binding.deliveryFeeTv.setText("¥" + data.getDelivery_amount());
        // A chosen coupon shows its discount, e.g. "-¥10" when discount_amount is 10; with none
        // chosen and 3 usable coupons it shows "3张可用".
        if (StringUtils.isNotEmpty(userCouponId)) {
            binding.couponTv.setText("-¥" + data.getDiscount_amount());
        } else if (CollectionUtils.isNotEmpty(data.getCoupons())) {
            binding.couponTv.setText(data.getCoupons().size() + "张可用");
        } else {
            binding.couponTv.setText("暂无可用");
        }
        binding.cashPointTv.setText("可用积分" + data.getUser_cash_point());
        binding.cashMoneyTv.setText("可抵扣¥" + data.getCash_point_amount());
        binding.totalTv.setText("合计：¥" + data.getTotal_amount());
    }

    /**
     * 选择优惠券；“不使用优惠券”清除已选
     */
    private void showCouponDialog() {
        // The dialog and its listener are built once and reused; the coupon list is refreshed from
        // the latest order on every open.
        if (couponDialog == null) {
            couponDialog = DialogUtils.createCouponDialog(context, 2);
            couponDialog.setListener(new CouponDialog.CouponSelectListener() {
                @Override
                public void onCouponSelected(CouponBean coupon) {
                }

                @Override
                public void onCouponsSelected(CouponsBean coupon) {
                    userCouponId = coupon.getId();
                    couponDialog.dismiss();
                    checkOrder();
                }

                @Override
                public void onConfirm() {
                    // onConfirm clears the coupon, so the next pricing request is sent without
                    // one.
                    userCouponId = "";
                    couponDialog.dismiss();
                    checkOrder();
                }
            });
        }
        couponDialog.setCouponsList(order.getCoupons());
        couponDialog.show();
    }

    /**
     * 订单已生成，按所选方式发起支付
     */
    @Override
    public void showConfirmOrder(ConfirmOrderBean data) {
        orderSn = data.getOrder_sn();
        // The order number is saved under "order_sn" before payment starts, and payment uses the
        // payType selected at this moment.
        SharedPrefsHelper.getInstance(context).putString("order_sn", orderSn);
        presenter.pay(orderSn, payType, isUseCashPoint);
    }

    /**
     * 积分全额抵扣，无需再走支付渠道
     */
    @Override
    public void onPayStarted(AliPayBean data) {
        // Finishes this screen after opening PaymentActivity with the payment serial number.
        dismissLoading();
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("PaymentSn", data.getPayment_sn());
        startActivity(intent);
        finish();
    }

    @Override
    public void showSign(String sign, AliPayBean.Sing sing) {
        dismissLoading();
        SharedPrefsHelper.getInstance(this).putString("order_sn", orderSn);
        // Both numbers are saved in preferences before the order number and sign are handed to
        // AlipayHelper.
        SharedPrefsHelper.getInstance(this).putString("payment_sn", presenter.getOrderInfo());
        new AlipayHelper(this).pay(orderSn, sing);
    }

    @Override
    public void showPayInfo(AliPayBean bean) {
        dismissLoading();
        SharedPrefsHelper.getInstance(this).putString("payment_sn", presenter.getOrderInfo());
        // On success this opens WXPayEntryActivity with platform "ZFB" and closes this screen; on
        // failure the message is toasted and the user stays here.
        new AliPayHelper(this).startPay(bean.getHtml(), new AliPayHelper.AliPayCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(ConfirmOrderActivity.this, WXPayEntryActivity.class);
                intent.putExtra("platform", "ZFB");
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 银联支付流水号
     */
    @Override
    public void showMessage(final String tn) {
        dismissLoading();
        // The SDK start is posted to the main thread's looper, so it runs on the UI thread even if
        // this callback arrives on another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UPPayAssistEx.startPay(ConfirmOrderActivity.this, null, null, tn, "00");
            }
        });
    }

    @Override
    public void showPayData(AliPayBean.PostData postData) {
        // Closes the loading dialog from submitOrder before the postData fields are used.
        dismissLoading();
        b_2 request = new b_2();
        request.a(postData.getInterfaceName());
        request.b(postData.getInterfaceVersion());
        request.c(postData.getTranData());
        request.d(postData.getMerSignMsg());
        request.e(postData.getMerCert());
        h.a().a(ConfirmOrderActivity.this, request);
    }

    /**
     * 手机号无需验证，直接提交
     */
    @Override
    public void onPaySuccess() {
        submitOrder("");
    }

    /**
     * 手机号需要短信验证
     */
    @Override
    public void onOrderCreated() {
        Intent intent = new Intent(context, InputVeriCodeActivity.class);
        // The mobile number goes to InputVeriCodeActivity under the extra key "smscode"; onResume
        // later picks up the entered code from preferences when IS_SMSCODE is set.
        intent.putExtra("smscode", binding.mobileEdt.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void showPayResult(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        // Any error closes the loading dialog and runs the token check, so a revoked token opens
        // the login page.
        dismissLoading();
        showToast(msg);
        handleTokenError(this, msg);
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
