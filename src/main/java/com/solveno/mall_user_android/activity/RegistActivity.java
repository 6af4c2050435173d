/*
 * A registration screen that sends a mobile number, SMS code and password to RegisterPresenter.
 * One click handler serves the back arrow, code sending, registration and the jump to login. The
 * presenter answers with onCodeSent, which starts the 60-second send-button countdown, showError,
 * which stops it and shows the error, and onRegistered, which closes the screen.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.databinding.RegistBinding;
import com.solveno.mall_user_android.view.RegisterView;
import com.solveno.mall_user_android.presenter.RegisterPresenter;
import com.solveno.mall_user_android.utils.ValidationUtils;
import com.solveno.mall_user_android.utils.SmsCountDownTimer;

public class RegistActivity extends BaseActivity implements RegisterView {
    private SmsCountDownTimer countDownTimer;
    private RegistBinding binding;
    private RegisterPresenter presenter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_regist);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        // The context and presenter are set here, so clicks work only after initViews has run in
        // onCreate.
        context = this;
        presenter = new RegisterPresenter(context, this);

        // The back arrow sits inside the included loginUpView, so it is found through that view.
        binding.loginUpView.findViewById(R.id.back).setOnClickListener(this);
        binding.sendTv.setOnClickListener(this);
        binding.registBtn.setOnClickListener(this);
        binding.loginTv.setOnClickListener(this);

        countDownTimer = new SmsCountDownTimer(this, 60000, 1000, binding.sendTv);

        binding.mobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // As on the address form, a first digit other than "1" clears the field and shows
                // a toast.
                if (s.length() == 1) {
                    if (!s.toString().equals("1")) {
                        binding.mobileEt.setText("");
                        showToast("请输入正确的手机号");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Any exception from a click is caught and ignored.
        try {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.regist: {
                    String mobile = binding.mobileEt.getText().toString().trim();
                    String code = binding.codeEt.getText().toString().trim();
                    String pwd = binding.pwdEt.getText().toString().trim();

                    // Checks run in order: blank mobile or password, then blank code, then the
                    // phone format. For example, a filled mobile and password with an empty code
                    // shows verify_not_fit.
                    if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pwd)) {
                        showToast(getString(R.string.account_pass_not_blank));
                    } else {
                        if (TextUtils.isEmpty(code)) {
                            showToast(getString(R.string.verify_not_fit));
                        } else if (!ValidationUtils.isPhoneNumber(mobile)) {
                            showToast(getString(R.string.account_not_fit));
                        } else {
                            presenter.register(mobile, code, pwd);
                        }
                    }
                    break;
                }
                case R.id.send: {
                    String mobile = binding.mobileEt.getText().toString().trim();
                    // Sending a code only checks that the mobile is not empty. Unlike
                    // registration, it does not check the phone format.
                    if (TextUtils.isEmpty(mobile)) {
                        showToast(getString(R.string.account_not_fit));
                    } else {
                        presenter.requestRegisterCode(mobile);
                    }
                    break;
                }
                case R.id.tv_login:
                    // Any open login screens are finished through their static instances, so only
                    // the new LoginActivity stays in place of this screen.
                    if (LoginActivity.instance != null)
                        LoginActivity.instance.finish();
                    if (LoginCodeActivity.instance != null)
                        LoginCodeActivity.instance.finish();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorInfo) {
        try {
            // Ends any running countdown so the send button can be used again, and ignores
            // exceptions.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        } catch (Exception e) {
        }

        showToast(errorInfo);
        handleTokenError(this, errorInfo);
    }

    @Override
    public void showCodeSent() {
        showToast("验证码已发送，请注意查收");
    }

    @Override
    public void onRegistered() {
        showToast("注册成功，请登录");
        // After success the screen closes and returns to whatever started it.
        finish();
    }

    @Override
    public void onCodeSent() {
        // The countdown starts only once the presenter confirms the code was sent, not when the
        // button is tapped.
        countDownTimer.start();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
