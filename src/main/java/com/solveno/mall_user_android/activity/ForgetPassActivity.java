/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the number, code and new password through AccountPresenter, which reports back through
 * the WxUserView callbacks below. Taps on the back icon, the send label, the submit button and the
 * login link all arrive in the one onClick. When the presenter calls onLoginSuccess, any open
 * LoginActivity and LoginCodeActivity are finished and a new LoginActivity is started. Callbacks
 * with empty bodies do nothing on this screen.
 */
package com.solveno.mall_user_android.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.databinding.ActivityForgetPassBinding;
import com.solveno.mall_user_android.view.WxUserView;
import com.solveno.mall_user_android.presenter.AccountPresenter;
import com.solveno.mall_user_android.utils.ValidationUtils;
import com.solveno.mall_user_android.utils.SmsCountDownTimer;
import com.solveno.mall_user_android.wxapi.bean.WxUserInfoBean;

public class ForgetPassActivity extends BaseActivity implements WxUserView {

    private AccountPresenter presenter;
    private ActivityForgetPassBinding binding;
    private SmsCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_pass);
        super.onCreate(savedInstanceState);
        initViews();
    }


    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        // The presenter gets this activity as both its context and the view it reports to; it
        // exists before any listener below is attached.
        presenter = new AccountPresenter(this, this);
        // The back icon is looked up inside the login_up container; its id is the one matched by
        // the back case in onClick.
        ImageView backBtn = (ImageView) ((LinearLayout) findViewById(R.id.login_up)).findViewById(R.id.back);
        backBtn.setOnClickListener(this);
        ((Button) findViewById(R.id.login)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_login)).setOnClickListener(this);
        TextView sendSmsTv = (TextView) findViewById(R.id.send);
        sendSmsTv.setOnClickListener(this);
        // One timer is kept for the screen and tied to the send label; the send branch starts it
        // on each valid tap.
        countDownTimer = new SmsCountDownTimer(this, 60000, 1000, sendSmsTv);
    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tv_login:

                    // Each static login instance is null-checked and finished before the new
                    // LoginActivity starts, so no earlier login screen of either class stays
                    // beneath it.
                    if (LoginActivity.instance != null) {
                        LoginActivity.instance.finish();
                    }
                    if (LoginCodeActivity.instance != null) {
                        LoginCodeActivity.instance.finish();
                    }
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    break;
                case R.id.back:
                    finish();
                    break;
                case R.id.send:
                    // The timer starts before the request is sent, and nothing in this class stops
                    // it if sending later fails.
                    if (!TextUtils.isEmpty(binding.nameEdt.getText().toString()) && ValidationUtils.isPhoneNumber(binding.nameEdt.getText().toString())) {
                        countDownTimer.start();
                        presenter.sendVerifyCode(binding.nameEdt.getText().toString());
                    } else {
                        showToast(getString(R.string.account_not_fit));
                    }
                    break;
                case R.id.login:
                    // Checks run in the order phone, code, password, and only the first failure is
                    // shown; e.g. a valid number with an empty code and an empty password shows
                    // only the code message. Code and password only need to be non-empty.
                    if (!TextUtils.isEmpty(binding.nameEdt.getText().toString()) && ValidationUtils.isPhoneNumber(binding.nameEdt.getText().toString())) {
                        if (TextUtils.isEmpty(binding.codeEdt.getText().toString())) {
                            showToast(getString(R.string.verify_not_fit));
                        } else {
                            if (TextUtils.isEmpty(binding.passwordEdt.getText().toString())) {
                                showToast(getString(R.string.pass_not_blank));
                            } else {
                                presenter.resetPassword(binding.nameEdt.getText().toString(), binding.codeEdt.getText().toString(), binding.passwordEdt.getText().toString());
                            }
                        }
                    } else {
                        showToast(getString(R.string.account_not_fit));
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showWxUserInfo(WxUserInfoBean wxUserInfoBean) {

    }

    @Override
    public void onLoginSuccess() {
        showToast("密码已重置，请登录");

        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
        if (LoginCodeActivity.instance != null) {
            LoginCodeActivity.instance.finish();
        }
        startActivity(new Intent(ForgetPassActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onCodeSent() {
        showToast("验证码已发送，请注意查收");
    }

    @Override
    public void onWechatLoggedIn() {

    }

    @Override
    public void showError(String message) {
        showToast(message);
        // After the toast, the message also goes to handleTokenError along with this activity.
        handleTokenError(this, message);
    }

    @Override
    public void hideLoading() {

    }

}
