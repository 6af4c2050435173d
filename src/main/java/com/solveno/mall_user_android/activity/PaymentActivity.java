/*
 * Shows the result of a completed payment. initViews asks PaymentPresenter for the payment named
 * by the PaymentSn extra; showPayment binds the returned PaymentBean to the layout and clears the
 * stored payment_sn. One button returns to a new MainActivity, the other opens
 * OrderDetailsActivity for the paid order with main_state set to 3.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.PaymentBean;
import com.solveno.mall_user_android.databinding.PaySuccessBinding;
import com.solveno.mall_user_android.view.PaymentView;
import com.solveno.mall_user_android.presenter.PaymentPresenter;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;

public class PaymentActivity extends BaseActivity implements PaymentView {

    private Context context;
    private PaymentPresenter presenter;
    private PaySuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding inflates the layout before super.onCreate runs, as in OrderDetailsActivity.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_success);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, "支付成功", "", 0,null);
        context = this;
        presenter = new PaymentPresenter(context,this);
        String paymentSn = getIntent().getStringExtra("PaymentSn");
        presenter.requestPayment(paymentSn);

        binding.completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the running MainActivity and goods details screen before starting a new
                // MainActivity.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                if (GoodsDetailsActivity.currentInstance != null){
                    GoodsDetailsActivity.currentInstance.finish();
                }

                Intent intent=new Intent(PaymentActivity.this,MainActivity.class);
                startActivity(intent);
            }
        });

        binding.orderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                Intent intent =  new Intent(PaymentActivity.this, OrderDetailsActivity.class);
                // main_state 3 tells OrderDetailsActivity to open OrderActivity when it is closed.
                SharedPrefsHelper.getInstance(context).putInt("main_state", 3);
                // Order number and status come from the loaded payment; if reading them throws,
                // the click does nothing and this screen stays open.
                try {
                    intent.putExtra("order_sn", presenter.getOrderSn());
                    intent.putExtra("status", presenter.getPaymentStatus());
                    startActivity(intent);
                    finish();
                }catch (Exception e){}
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showPayment(PaymentBean paymentBean) {
        binding.setPayment(paymentBean);
        // Clears the payment_sn saved by OrderDetailsActivity before the payment started.
        SharedPrefsHelper.getInstance(this).putString("payment_sn", "");
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        showToast(message);
        handleTokenError(PaymentActivity.this, message);
    }
}
