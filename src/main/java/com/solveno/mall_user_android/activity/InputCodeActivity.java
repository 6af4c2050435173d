/*
 * Lets the user type a coupon code and redeem it: the trimmed text goes to
 * CouponPresenter.receiveCoupon, and the presenter answers through the CouponView callbacks.
 * Messages and errors become toasts, and hideLoading closes the screen; showCouponList and
 * onErrorCode do nothing here.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.CouponBean;
import com.solveno.mall_user_android.presenter.CouponPresenter;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.CouponView;

import java.util.List;

/**
 * 填写优惠码
 */
public class InputCodeActivity extends BaseActivity implements CouponView {

    private Context context;
    private CouponPresenter presenter;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_code);
        super.onCreate(savedInstanceState);

        // The presenter takes this activity as both context and view, and is built before
        // initViews attaches the button listener that calls it.
        presenter = new CouponPresenter(this, this);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, getString(R.string.input_exchange), null, 0, null);
        codeEdit = findViewById(R.id.code_edt);
        findViewById(R.id.exchange_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.exchange_btn:
                    // The same trimmed text is checked and sent, so "  A1 " is sent as "A1", and
                    // input made only of spaces gets the toast instead of a request.
                    if (StringUtils.isNotEmpty(codeEdit.getText().toString().trim())) {
                        presenter.receiveCoupon(codeEdit.getText().toString().trim());
                    } else {
                        showToast("请输入优惠券");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @Override
    public void showCouponList(List<CouponBean> couponBeans) {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        // Only a redeemed code gets here: the screen closes, back to the coupon list.
        finish();
    }

    @Override
    public void showError(String message) {
        showToast(message);
        handleTokenError(this, message);
    }
}
