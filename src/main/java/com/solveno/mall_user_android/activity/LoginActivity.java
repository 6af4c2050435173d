/*
 * Password login screen: it checks the phone number and password, then passes them to
 * WxLoginPresenter, and it also offers WeChat sign-in. Every click is handled in onClick. For
 * WeChat, a SendAuth request goes out through the IWXAPI created in onCreate. The SendAuth.Resp
 * comes back as an EventBus event in getCode, which asks the presenter for user info, and
 * showWxUserInfo hands that info back to the presenter to log in. The EventBus registration made
 * in onCreate is undone in onDestroy, and the stored "phone" preference fills in the phone field.
 */
package com.solveno.mall_user_android.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.databinding.ActivityLoginBinding;
import com.solveno.mall_user_android.view.WxUserView;
import com.solveno.mall_user_android.presenter.WxLoginPresenter;
import com.solveno.mall_user_android.utils.AppUtils2;
import com.solveno.mall_user_android.utils.ValidationUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.wxapi.bean.WxUserInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户登录页面
 *
 */
public class LoginActivity extends BaseActivity implements WxUserView {
    private EditText phone_nmb, passwordInput;
    public static LoginActivity instance = null;
    private ImageView wchat;
    private ActivityLoginBinding binding;
    private WxLoginPresenter presenter;
    //申请注册到微信
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The binding must exist before initViews, which reads loginUpView through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        initWxApi();
        // Registration lets getCode receive the WeChat auth response; it is removed in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new WxLoginPresenter(this, this);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        // The static instance holds the login screen that was created most recently.
        instance = this;
        presenter = new WxLoginPresenter(this, this);

        TextView login_type_tv = (TextView) binding.loginUpView.findViewById(R.id.login_type_tv);
        login_type_tv.setText("验证码登录 >");
        // Tapping the header label opens the code-login screen through the login_type_tv case in
        // onClick.
        binding.loginUpView.findViewById(R.id.login_type_tv).setOnClickListener(this);
        LinearLayout back = (LinearLayout) findViewById(R.id.login_up);
        ((ImageView) back.findViewById(R.id.back)).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.forget).setOnClickListener(this);
        findViewById(R.id.regit).setOnClickListener(this);
        phone_nmb = (EditText) findViewById(R.id.name);
        passwordInput = (EditText) findViewById(R.id.password);
        // Fills in the last stored phone number; when none is stored, the field starts empty.
        phone_nmb.setText(SharedPrefsHelper.getInstance(this).getString("phone", ""));
        boolean login_h5 = SharedPrefsHelper.getInstance(this).getBoolean("login_h5", false);
        // Unless the login_h5 flag is set, the stored is_login flag is reset to false each time
        // the views are set up.
        if (!login_h5) SharedPrefsHelper.getInstance(this).putBoolean("is_login", false);
        wchat = (ImageView) findViewById(R.id.wchat);
        wchat.setOnClickListener(this);

        phone_nmb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 手机号第一位必须是1
                if (s.length() == 1 && !s.toString().equals("1")) {
                    // Clearing the text runs onTextChanged again with length 0, which the check
                    // ignores, so the field can only start with 1; typing 5 first empties it and
                    // shows a toast.
                    phone_nmb.setText("");
                    showToast("请输入正确的手机号");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.login:
                    // Emptiness is checked before format, so blank input gets the not-blank
                    // message; a valid phone with an empty password shows account_pass_not_blank,
                    // not account_pass_not_fit.
                    if (!TextUtils.isEmpty(phone_nmb.getText().toString()) && !TextUtils.isEmpty(passwordInput.getText().toString())) {
                        if (ValidationUtils.isPhoneNumber(phone_nmb.getText().toString()) && ValidationUtils.isValidPassword(passwordInput.getText().toString())) {
                            // The trimmed phone and password go to the presenter; onLoginSuccess
                            // then closes the screen.
                            presenter.loginWithPassword(binding.nameEdit.getText().toString().trim(), binding.passwordEdit.getText().toString().trim());
                        } else {
                            showToast(getString(R.string.account_pass_not_fit));
                        }
                    } else {
                        showToast(getString(R.string.account_pass_not_blank));
                    }

                    break;
                case R.id.forget:

                    Intent intent = new Intent(this, ForgetPassActivity.class);

                    startActivity(intent);
                    break;
                case R.id.regit:

                    Intent intentRegit = new Intent(this, RegistActivity.class);

                    startActivity(intentRegit);
                    break;

                case R.id.back:
                    finish();
                    break;
                case R.id.login_type_tv:
                    Intent intent3 = new Intent(this, LoginCodeActivity.class);
                    startActivity(intent3);
                    // Finishing here swaps screens instead of stacking them, because
                    // LoginCodeActivity's label opens this screen the same way.
                    finish();
                    break;
                case R.id.wchat:
                    loginWithWechat();
                    break;

            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onCodeSent() {
        showToast("验证码已发送，请注意查收");
    }

    @Override
    public void onLoginSuccess() {
        showToast("登录成功");
        finish();
    }

    @Override
    public void showWxUserInfo(WxUserInfoBean info) {
        // This is the second WeChat step: the user info fetched from the code in getCode is handed
        // back to the presenter to log in.
        presenter.loginWithWechat(info);
    }

    @Override
    public void onWechatLoggedIn() {
        finish();
    }

    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    public void loginWithWechat() {
        // If the WeChat package is not installed, no auth request is sent and only a toast is
        // shown.
        if (!AppUtils2.isAppInstalled(this, "com.tencent.mm")) {
            showToast(getString(R.string.please_install_wx));
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for authorization that covers the user's profile;
            // getCode subscribes to the SendAuth.Resp that carries the reply.
            req.scope = "snsapi_userinfo";
            req.state = "state";
            wxApi.sendReq(req);
        }
    }

    private void initWxApi() {
        // One app id both creates and registers the API object; sendReq in loginWithWechat relies
        // on this having run in onCreate.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCode(SendAuth.Resp resp) {
        // The dialog stays up while the presenter turns the WeChat code into user info.
        showLoadingDialog("登录中...");
        String code = resp.code;
        presenter.fetchWxUserInfo(code);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onStop() {
        super.onStop();
        wxApi.unregisterApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only while registered stops getCode from receiving events once the screen
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismissLoading();
        // Resets the fragment_login preference flag when this screen is destroyed.
        SharedPrefsHelper.getInstance(this).putBoolean("fragment_login", false);

    }

}
