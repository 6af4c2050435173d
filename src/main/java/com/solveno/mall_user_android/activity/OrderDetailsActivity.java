/*
 * Shows one order's details and lets the user pay, cancel, reorder, contact service or claim
 * after-sales for it. onResume asks OrderPayPresenter to load the order named by the "order_sn"
 * and "status" intent extras, and the presenter reports back through the OrderDetailView
 * callbacks. showOrderDetail fills the views and both adapters, and stores the fields that later
 * clicks read: skus, paidType, the receiver and address values, and merchantTelephone. The four
 * pay rows choose payType, which pay_ll sends to the presenter. showPayInfo, showSign, showMessage
 * and showPayData each start a different payment SDK with data the presenter returns.
 */
package com.solveno.mall_user_android.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.ClaimButtonAdapter;
import com.solveno.mall_user_android.adapter.OrderItemVerifyAdapter;
import com.solveno.mall_user_android.bean.AliPayBean;
import com.solveno.mall_user_android.bean.OrderAddrModel;
import com.solveno.mall_user_android.bean.OrderDetailBean;
import com.solveno.mall_user_android.bean.OrderItemModel;
import com.solveno.mall_user_android.view.OrderDetailView;
import com.solveno.mall_user_android.presenter.OrderPayPresenter;
import com.solveno.mall_user_android.pay.AliPayHelper;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.utils.TextFormatUtils;
import com.solveno.mall_user_android.widget.ListViewForScrollView;
import com.solveno.mall_user_android.wxapi.WXPayEntryActivity;
import com.solveno.mall_user_android.wxapi.AlipayHelper;
import com.icbc.paysdk.h;
import com.icbc.paysdk.c.b_2;
import com.unionpay.UPPayAssistEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity implements OrderDetailView {

    private ListViewForScrollView listView, claimListView;
    /**
     * Rebuilt on every showOrderDetail and handed to itemAdapter; the same ArrayList is serialized
     * into the claim intent, which is why the cast to Serializable holds.
     */
    private List<OrderItemModel> orderItems = new ArrayList<>();
    /**
     * Filled only by showOrderImages and forwarded to ClaimAfterSalesActivity as refund_tags.
     */
    private List<String> refundTags = new ArrayList<>();
    private OrderItemVerifyAdapter itemAdapter;
    private ClaimButtonAdapter claimAdapter;
    private Context context;
    private OrderPayPresenter presenter;
    private TextView timeTv, orderTv, nameTv, addrTv, totalTv, othersTv , copyTv, claimTv;
    private LinearLayout payLl, kefuLl, canceledLl, orderAgainLl, payStatus;
    private ImageView wxpayIv, alipayIv, unionpayIv, icbcPayIv;
    private RelativeLayout  wxpayRl, alipayRl, unionpayRl, icbcPayRl;
    /**
     * Channel that pay_ll sends to the presenter: WECHATPAY until a pay row is tapped, then
     * whichever of WECHATPAY, ALIPAY, ICBCPAY or UNIONPAY was tapped last.
     */
    private String payType = "WECHATPAY";
    /**
     * Filled by showOrderDetail; the empty-string defaults are what reorder, customer service and
     * ConfirmOrderActivity receive if used before the detail loads, while orderType and orderSn
     * start null.
     */
    private String orderType, orderSn, merchantTelephone = "", receiverName = "",
            receiverPhone="", receiverAddress ="", addressId = "", skus ="", paidType="";
    ClipboardManager clipboardManager;

    /**
     * Public static handle, set to the newest instance in onCreate.
     */
    public static OrderDetailsActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before super.onCreate, so whatever BaseActivity.onCreate does
        // already runs with these views present.
        setContentView(R.layout.activity_order_details);
        super.onCreate(savedInstanceState);
        instance = this;
        context = this;
        presenter = new OrderPayPresenter(context,this);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        // PaymentActivity writes 3 under main_state when it opens this screen, and in that case
        // OrderActivity is started before finishing; the value is not reset here, so it stays 3
        // for later visits too.
        int state = SharedPrefsHelper.getInstance(this).getInt("main_state", 0);
        if (state==3){
            startActivity(new Intent(this, OrderActivity.class));
        }
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, "订单详情","", 0,null);

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        timeTv = findViewById(R.id.time);
        orderTv = findViewById(R.id.order);
        nameTv = findViewById(R.id.name);
        addrTv = findViewById(R.id.addr);
        totalTv = findViewById(R.id.total);
        othersTv = findViewById(R.id.others);

        orderAgainLl =  findViewById(R.id.order_again_ll);
        orderAgainLl.setOnClickListener(this);

        // Starts the page at the top, above the item and claim lists.
        ScrollView scrollView = (ScrollView) findViewById(R.id.sc);
        scrollView.smoothScrollTo(0, 0);

        listView = findViewById(R.id.listview);
        claimListView = findViewById(R.id.claimlistview);
        // Must run after listView and claimListView are found, since the adapters are attached to
        // them.
        initAdapters();

        copyTv = findViewById(R.id.copy_tv);
        copyTv.setOnClickListener(this);

        canceledLl = findViewById(R.id.canceled_ll);
        canceledLl.setOnClickListener(this);
        kefuLl = findViewById(R.id.kefu_ll);
        kefuLl.setOnClickListener(this);
        payLl = findViewById(R.id.pay_ll);
        payLl.setOnClickListener(this);
        orderAgainLl = findViewById(R.id.order_again_ll);
        orderAgainLl.setOnClickListener(this);

        /*支付方式*/
        wxpayIv = findViewById(R.id.wxpay_iv);
        alipayIv = findViewById(R.id.alipay_iv);
        unionpayIv = findViewById(R.id.unionpay_iv);
        icbcPayIv = findViewById(R.id.icbcPay_iv);

        wxpayRl = findViewById(R.id.wxpay_rl);
        alipayRl = findViewById(R.id.alipay_rl);
        unionpayRl = findViewById(R.id.unionpay_rl);
        icbcPayRl = findViewById(R.id.icbcPay_rl);

        wxpayRl.setOnClickListener(this);
        alipayRl.setOnClickListener(this);
        unionpayRl.setOnClickListener(this);
        icbcPayRl.setOnClickListener(this);

        payStatus =  findViewById(R.id.pay_status);

        claimTv = findViewById(R.id.claim);
        claimTv.setOnClickListener(this);
    }

    private void initAdapters() {
        // orderType is still null here; showOrderDetail hands it to the adapter once known.
        itemAdapter = new OrderItemVerifyAdapter(this, orderType);
        listView.setAdapter(itemAdapter);

        claimAdapter = new ClaimButtonAdapter(context);
        claimListView.setAdapter(claimAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so changes made on the claim screen
        // or in a payment app show on return.
        presenter.loadOrderDetail(getIntent().getStringExtra("order_sn"),getIntent().getStringExtra("status"));
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent;
            Bundle bundle;
            switch (v.getId()){
                case R.id.claim:
                    intent = new Intent(context, ClaimAfterSalesActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("order_sn", getIntent().getStringExtra("order_sn"));
                    bundle.putSerializable("type", getIntent().getStringExtra("type"));
                    // The lists go into the bundle as the activity's own instances, holding what
                    // the last showOrderDetail and showOrderImages put there.
                    bundle.putSerializable("order_item", (Serializable) orderItems);
                    bundle.putSerializable("refund_tags", (Serializable) refundTags);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

                case R.id.copy_tv:
                    // Copies orderSn from the loaded detail, not the intent extra, so before the
                    // first load the clip holds null.
                    ClipData clipData = ClipData.newPlainText("text", orderSn);
                    clipboardManager.setPrimaryClip(clipData);
                    showToast("订单号已复制到剪切板");
                    break;

                case R.id.canceled_ll:
                    // On success the presenter calls onOrderCancelled, which reloads the detail.
                    presenter.cancelOrder(getIntent().getStringExtra("order_sn"));
                    break;

                case R.id.kefu_ll:
                    intent = new Intent(context, CustomerServiceActivity.class);
                    intent.putExtra("order_sn", getIntent().getStringExtra("order_sn"));
                    // The first item's goods contact, taken in showOrderDetail; empty until the
                    // detail loads.
                    intent.putExtra("merchant_telephone", merchantTelephone);
                    startActivity(intent);
                    break;


                case R.id.pay_ll:
                    // Sends the channel picked by the last pay row tap, WECHATPAY if none was
                    // tapped.
                    presenter.pay(getIntent().getStringExtra("order_sn"), payType);
                    break;

                case R.id.order_again_ll:
                    // skus holds presenter.getSkuJson() from the last showOrderDetail, and
                    // paidType holds the order type, so reordering before the detail has loaded
                    // sends empty strings.
                    presenter.confirmOrder(skus, "", paidType, "");
                    break;

                case R.id.wxpay_rl:
                    // Each pay row marks its own icon xuanzhong and the other three weixuanzhong,
                    // so exactly one looks chosen and payType matches it.
                    wxpayIv.setBackgroundResource(R.mipmap.xuanzhong);
                    alipayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    unionpayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    icbcPayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    payType = "WECHATPAY";
                    break;


                case R.id.alipay_rl:
                    wxpayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    alipayIv.setBackgroundResource(R.mipmap.xuanzhong);
                    unionpayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    icbcPayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    payType = "ALIPAY";
                    break;


                case R.id.icbcPay_rl:
                    alipayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    wxpayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    unionpayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    icbcPayIv.setBackgroundResource(R.mipmap.xuanzhong);
                    payType = "ICBCPAY";
                    break;


                case R.id.unionpay_rl:
                    wxpayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    alipayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    unionpayIv.setBackgroundResource(R.mipmap.xuanzhong);
                    icbcPayIv.setBackgroundResource(R.mipmap.weixuanzhong);
                    payType = "UNIONPAY";
                    break;
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void showError(String message) {
        showToast(message);
        handleTokenError(OrderDetailsActivity.this, message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back closes this screen, opening OrderActivity first when main_state is 3; false
        // is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int state = SharedPrefsHelper.getInstance(this).getInt("main_state", 0);
            if (state==3){
                startActivity(new Intent(this, OrderActivity.class));
            }
            finish();
        }
        return false;
    }

    @Override
    public void onOrderCancelled() {
        // Reloading moves the screen from the unpaid layout, pay and cancel buttons, to whatever
        // the new status shows.
        showToast(getString(R.string.cancel_order_success));
        presenter.loadOrderDetail(getIntent().getStringExtra("order_sn"),getIntent().getStringExtra("status"));
    }

    @Override
    public void showPayInfo(AliPayBean payInfo) {
        // Only the html field of the reply is handed on to the Alipay flow.
        payWithAlipay(payInfo.getHtml());
    }

    @Override
    public void showSign(String sign,AliPayBean.Sing sing) {
        Log.i("ghj","PayWX=="+presenter.getSessionKey());

        // Saves order_sn and payment_sn before the SDK starts; PaymentActivity.showPayment later
        // clears payment_sn.
        SharedPrefsHelper.getInstance(this).putString("order_sn", getIntent().getStringExtra("order_sn"));
        SharedPrefsHelper.getInstance(this).putString("payment_sn", presenter.getSessionKey());

        new AlipayHelper(this).pay(sign,sing);
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetailBean) {
        // Cleared first so a reload, for instance after cancelling, does not append the items a
        // second time.
        orderItems.clear();
        // skus comes from the presenter, not from the bean, and is what reorder and
        // ConfirmOrderActivity receive.
        skus = presenter.getSkuJson();
        addressId = orderDetailBean.getAddress_id();
        orderType = orderDetailBean.getOrder_type();
        // Gives the adapter the real goods type, which was null when it was built.
        itemAdapter.setGoodsType(orderType);
        orderSn = orderDetailBean.getOrder_sn();
        // PHYSICAL orders show the send_kuai text, the address block and the delivery fee; any
        // other type, null included, uses send_he and hides both.
        if ("PHYSICAL".equals(orderType)){
            orderTv.setText(
                    getString(R.string.send_kuai) +
                    getString(R.string.order_sn) + orderSn +
                    getString(R.string.order_state) + orderDetailBean.getOrder_status_name());
            findViewById(R.id.address_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.order_delivery_amount_ll).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.order_delivery_amount)).setText("¥ " + orderDetailBean.getOrder_delivery_amount());
        }else{
            orderTv.setText(
                    getString(R.string.send_he) +
                    getString(R.string.order_sn) + orderSn +
                    getString(R.string.order_state) + orderDetailBean.getOrder_status_name());
            findViewById(R.id.address_ll).setVisibility(View.GONE);
            findViewById(R.id.order_delivery_amount_ll).setVisibility(View.GONE);
        }

        paidType = orderDetailBean.getOrder_type();
        // UNPAID shows pay, cancel and the pay-method block with order number and creation time;
        // any other status shows customer service and reorder, plus paid time and payment method.
        if ("UNPAID".equals(orderDetailBean.getOrder_status())){
            kefuLl.setVisibility(View.GONE);
            orderAgainLl.setVisibility(View.GONE);
            canceledLl.setVisibility(View.VISIBLE);
            payLl.setVisibility(View.VISIBLE);
            payStatus.setVisibility(View.VISIBLE);

            othersTv.setText("订单编号：" + orderSn + "\n" +
                    "下单时间：" + orderDetailBean.getCreated_at());
        }else{
            kefuLl.setVisibility(View.VISIBLE);
            orderAgainLl.setVisibility(View.VISIBLE);
            canceledLl.setVisibility(View.GONE);
            payLl.setVisibility(View.GONE);
            payStatus.setVisibility(View.GONE);
            othersTv.setText("订单编号：" + orderSn + "\n" +
                    "下单时间：" + orderDetailBean.getCreated_at() + "\n" +
                    "付款时间：" + orderDetailBean.getCompleted_at() + "\n" +
                    "支付方式：" + orderDetailBean.getPayment_tp_name());
        }
        //收货地址
        OrderAddrModel orderAddrModel = orderDetailBean.getOrder_address();
        // Receiver name, phone and address are kept for onOrderReceived; the shown phone goes
        // through TextFormatUtils.maskPhone.
        receiverName = orderAddrModel.getName();
        receiverPhone = orderAddrModel.getOrder_address_mobile();
        receiverAddress =  orderAddrModel.getOrder_address_address();
        nameTv.setText(
                orderAddrModel.getName() + "  " +
                TextFormatUtils.maskPhone(orderAddrModel.getOrder_address_mobile()));
        addrTv.setText(orderAddrModel.getOrder_address_address());

        //总金额
        totalTv.setText(
                TextFormatUtils.addYenPrefix(orderDetailBean.getOrder_total_amount()));

        // The discount row appears only for a non-empty value above zero, e.g. "5.00" shows "-¥
        // 5.00" while "0" hides it; a non-numeric value makes Double.valueOf throw
        // NumberFormatException.
        if (StringUtils.isNotEmpty(orderDetailBean.getOrder_discount_amount()) &&
                Double.valueOf(orderDetailBean.getOrder_discount_amount()) > 0){
            TextView order_discount_amount = (TextView) findViewById(R.id.order_discount_amount);
            TextView payment_tp_name = (TextView) findViewById(R.id.payment_tp_name);
            // The label becomes 积分 when the payment type name contains that word, otherwise 优惠金额.
            if (orderDetailBean.getPayment_tp_name().contains("积分")){
                payment_tp_name.setText("积分");
            }else{
                payment_tp_name.setText("优惠金额");
            }
            order_discount_amount.setText("-¥ " + orderDetailBean.getOrder_discount_amount());
            findViewById(R.id.order_discount_amount_ll).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.order_discount_amount_ll).setVisibility(View.GONE);
        }



        //详情列表
        for (int i = 0; i < orderDetailBean.getOrder_item().size(); i++){
            OrderItemModel item = new OrderItemModel();
            if (i==0){
                merchantTelephone = orderDetailBean.getOrder_item().get(i).getGoods_contact();
            }
            item.setItem_id(orderDetailBean.getOrder_item().get(i).getItem_id());
            item.setGoods_image_thumb(orderDetailBean.getOrder_item().get(i).getGoods_image_thumb());
            item.setGoods_short_title(orderDetailBean.getOrder_item().get(i).getGoods_short_title());
            item.setOrder_item_price(orderDetailBean.getOrder_item().get(i).getOrder_item_price());
            item.setOrder_item_quantity(orderDetailBean.getOrder_item().get(i).getOrder_item_quantity());
            item.setSku_identifier(orderDetailBean.getOrder_item().get(i).getSku_identifier());
            item.setItem_validity_at(orderDetailBean.getOrder_item().get(i).getItem_validity_at());


            // A null or empty verify list is not copied, leaving the new item's verify at its
            // default.
            if(orderDetailBean.getOrder_item().get(i).getVerify() != null &&
                    orderDetailBean.getOrder_item().get(i).getVerify().size() > 0) {
                // Each item keeps its whole list; its row shows the first three.
                item.setVerify(orderDetailBean.getOrder_item().get(i).getVerify());
            }
            orderItems.add(item);
        }

        itemAdapter.setItems(orderItems);
        itemAdapter.notifyDataSetChanged();
        // Called before the claim adapter gets its list; claim_all must be non-null, since its
        // size is read here.
        updateClaimButton(orderDetailBean.getOrder_status(), orderDetailBean.getClaim_all().size(), orderDetailBean.getIs_claim());
        claimAdapter.setItems(orderDetailBean.getClaim_all());
        claimAdapter.notifyDataSetChanged();
    }

    /**
     * Only PAID, DELIVERED, RECEIVED and COMPLETED show the claim button, as 申请售后 when there are
     * no claims and 继续申请售后 otherwise, hidden once is_claim is above zero. Example: COMPLETED with
     * 2 claims and is_claim 0 shows 继续申请售后; with is_claim 1 it is hidden. Other statuses hide it,
     * and a null status throws NullPointerException from the String switch.
     */
    void updateClaimButton(String status, int claimCount, int is_claim) {
        switch (status) {
            case "PAID":
            case "DELIVERED":
            case "RECEIVED":
            case "COMPLETED":
                claimTv.setVisibility(View.VISIBLE);
                if (claimCount > 0) {
                    if (is_claim > 0){
                        claimTv.setVisibility(View.GONE);
                    }else{
                        claimTv.setVisibility(View.VISIBLE);
                    }
                    claimTv.setText("继续申请售后");
                } else {
                    claimTv.setText("申请售后");
                }
                break;
            default:
                claimTv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onOrderReceived() {
        // Opens ConfirmOrderActivity in reorder mode with the receiver, address id, skus and order
        // type stored by the last showOrderDetail.
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_AGAIN", "ORDER_AGAIN");
        bundle.putString("ORDER_NAME", receiverName);
        bundle.putString("ORDER_PHONE", receiverPhone);
        bundle.putString("ORDER_ADDRESS", receiverAddress);
        bundle.putString("ORDER_ADDRESSID", addressId);
        bundle.putString("skus", skus);
        bundle.putString("paid_type", paidType);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Stores payment_sn, then on success opens WXPayEntryActivity with platform ZFB and closes
     * this screen; on failure only the message is shown.
     */
    private void payWithAlipay(String payInfo) {
        SharedPrefsHelper.getInstance(this).putString("payment_sn", presenter.getSessionKey());
        new AliPayHelper(this).startPay(payInfo, new AliPayHelper.AliPayCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(OrderDetailsActivity.this, WXPayEntryActivity.class);
                intent.putExtra("platform", "ZFB");
                startActivity(intent);
                finish();
            }

            @Override public void onFailure (String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void showMessage(final String tn) {
        //银联支付，在主线程中发起
        new Thread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            UPPayAssistEx.startPay(OrderDetailsActivity.this, null, null, tn, "00");
                        }
                    }
                );
            }
        }).start();
    }

    @Override
    public void showPayData(AliPayBean.PostData postData) {
        // Copies the five PostData fields into a b_2 through its methods a to e in this order,
        // saves order_sn, then passes the activity and the object to h.a().a.
        b_2 request = new b_2();
        request.a(postData.getInterfaceName());
        request.b(postData.getInterfaceVersion());
        request.c(postData.getTranData());
        request.d(postData.getMerSignMsg());
        request.e(postData.getMerCert());
        SharedPrefsHelper.getInstance(this).putString("order_sn", getIntent().getStringExtra("order_sn"));
        h.a().a(OrderDetailsActivity.this, request);
    }

    @Override
    public void showOrderImages(List<String> tags) {
        // Refills the same list instead of replacing it, so the claim click always reads the
        // latest tags.
        refundTags.clear();
        refundTags.addAll(tags);
    }

}
