/*
 * SMS-code login screen: the send button checks the phone and asks WxLoginPresenter for a code,
 * and the login button submits the phone and entered code. When the presenter reports the code
 * sent, onCodeSent starts a countdown on the send button. WeChat sign-in follows the same path as
 * the password screen: a SendAuth request through IWXAPI, the response received in getCode over
 * EventBus, then the user info fetched and passed back to the presenter in showWxUserInfo. The
 * header label switches to LoginActivity and finishes this screen.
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
import com.solveno.mall_user_android.databinding.ActivityLoginCodeBinding;
import com.solveno.mall_user_android.view.WxUserView;
import com.solveno.mall_user_android.presenter.WxLoginPresenter;
import com.solveno.mall_user_android.utils.AppUtils2;
import com.solveno.mall_user_android.utils.ValidationUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.SmsCountDownTimer;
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
public class LoginCodeActivity extends BaseActivity implements WxUserView {
	private EditText phone_nmb, yanzhengMa;
	private SmsCountDownTimer countDownTimer;
	public static LoginCodeActivity instance = null;
	private ImageView wchat;
	private ActivityLoginCodeBinding binding;
	private WxLoginPresenter presenter;
	//申请注册到微信
	private IWXAPI wxApi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews reads loginUpView and sendText from this binding, so it must be set first.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_login_code);
		presenter = new WxLoginPresenter(this,this);
		initWxApi();

		// Registering here lets getCode receive the WeChat response; it is unregistered in
		// onDestroy.
		EventBus.getDefault().register(this);
		initViews();
		super.onCreate(savedInstanceState);

	}


	@Override
	protected void onLeftClick() {
		finish();
	}
	private void initWxApi() {
		// One app id creates and registers the API; loginWithWechat sends its request through this
		// object.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	public void loginWithWechat() {
		// If the WeChat package is missing, a toast is shown instead of sending a request.
		if (!AppUtils2.isAppInstalled(LoginCodeActivity.this, "com.tencent.mm")) {
			showToast(getString(R.string.please_install_wx));
		} else {
			final SendAuth.Req req = new SendAuth.Req();
			// The reply to this profile-scope request arrives as the SendAuth.Resp handled in
			// getCode.
			req.scope = "snsapi_userinfo";
			req.state = "state" ;
			wxApi.sendReq(req);
		}
	}
	protected void initViews() {
		instance = this;
		TextView login_type_tv = (TextView) binding.loginUpView.findViewById(R.id.login_type_tv);
		login_type_tv.setText("密码登录 >");
		binding.loginUpView.findViewById(R.id.login_type_tv).setOnClickListener(this);
		// The send button gets its click handler here, and it is the view driven by the countdown
		// timer created below.
		binding.sendText.setOnClickListener(this);
		LinearLayout back = (LinearLayout) findViewById(R.id.login_up);
		((ImageView) back.findViewById(R.id.back)).setOnClickListener(this);
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.forget).setOnClickListener(this);
		findViewById(R.id.regit).setOnClickListener(this);
		phone_nmb = (EditText) findViewById(R.id.name);
		yanzhengMa = (EditText) findViewById(R.id.code_edt);
		phone_nmb.setText(SharedPrefsHelper.getInstance(this).getString("phone", ""));
		// Unlike LoginActivity, is_login is reset to false without checking login_h5.
		SharedPrefsHelper.getInstance(this).putBoolean("is_login", false);
		// The countdown lasts 60000 ms and ticks every 1000 ms, so the send button counts down 60
		// ticks. It is started only in onCodeSent.
		countDownTimer = new SmsCountDownTimer(this, 60000, 1000, binding.sendText);
		wchat = (ImageView) findViewById(R.id.wchat);
		wchat.setOnClickListener(this);
		phone_nmb.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 手机号第一位必须是1
				if (s.length() == 1 && (!s.toString().equals("1"))) {
					// Clearing runs onTextChanged again with an empty string, which the length
					// check skips; a first digit other than 1, such as 7, is removed.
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
				case R.id.send:
					// The trimmed phone is sent; an empty or invalid number shows account_not_fit
					// and no request is made.
					String phone = phone_nmb.getText().toString().trim();
					if (!TextUtils.isEmpty(phone)
							&& ValidationUtils.isPhoneNumber(phone_nmb.getText().toString())) {
						presenter.requestSmsCode(phone);
					} else {
						showToast(getString(R.string.account_not_fit));
					}

					break;

				case R.id.login:
					// The phone and code must both be non-empty, then both must pass validation,
					// before loginWithCode is called.
					if (!TextUtils.isEmpty(phone_nmb.getText().toString()) && !TextUtils.isEmpty(yanzhengMa.getText().toString())) {
						if (ValidationUtils.isPhoneNumber(phone_nmb.getText().toString()) && ValidationUtils.isValidPassword(yanzhengMa.getText().toString())) {
							// The phone is trimmed, but the code is passed exactly as typed.
							presenter.loginWithCode(phone_nmb.getText().toString().trim(),yanzhengMa.getText().toString());
						} else {
							showToast(getString(R.string.account_verify_not_fit));
						}
					} else {
						showToast(getString(R.string.account_verify_not_blank));
					}
					break;
				case R.id.forget:

					Intent intent = new Intent(this, ForgetPassActivity.class);

					startActivity(intent);
					break;

				case R.id.back:
					finish();
					break;
				case R.id.regit:

					Intent intentRegit = new Intent(this, RegistActivity.class);

					startActivity(intentRegit);
					break;
				case R.id.login_type_tv:
					Intent intent3 = new Intent(this, LoginActivity.class);
					startActivity(intent3);
					// Finishing switches to the password screen instead of stacking the two login
					// screens.
					finish();
					break;
				case R.id.wchat:
					loginWithWechat();
					break;
			}
		} catch (Exception e) {

		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getCode(SendAuth.Resp resp) {
		// The dialog stays up while the presenter exchanges the code for user info.
		showLoadingDialog("登录中...");
		String code = resp.code;
		presenter.fetchWxUserInfo(code);
	}

	@Override
	public void showWxUserInfo(WxUserInfoBean info) {
		// This is the second WeChat step: the fetched user info goes back to the presenter to
		// complete the login.
		presenter.loginWithWechat(info);
	}

	@Override
	public void onErrorCode(int code) {

	}

	@Override
	public void onLoginSuccess() {
		showToast("登录成功");
		finish();
	}

	@Override
	public void onCodeSent() {
		// The countdown starts only after the presenter reports the code sent, not when the button
		// is tapped, so a failed request does not start it.
		countDownTimer.start();
		showToast("验证码已发送，请注意查收");
	}

	@Override
	public void onWechatLoggedIn() {
		finish();
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String error) {
		showToast(error);
	}

	@Override
	public void showMessage(String message) {
		showToast(message);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These two calls undo, in onDestroy, the WeChat registration in initWxApi and the
		// EventBus registration in onCreate.
		wxApi.unregisterApp();
		EventBus.getDefault().unregister(this);
	}


}
