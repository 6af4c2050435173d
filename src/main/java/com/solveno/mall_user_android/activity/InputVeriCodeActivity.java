/*
 * Collects an SMS code of at least six characters for a phone number passed in through the
 * "smscode" extra. The resend label starts a countdown and posts that number to a fixed SMS-code
 * URL through HttpUtils; the reply is parsed with Gson into a BaseBean and its outcome is toasted.
 * Confirming stores the typed code and an IS_SMSCODE flag through SharedPrefsHelper, then
 * finishes. The result is therefore left in shared preferences rather than returned through an
 * Intent.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.databinding.ActivityInputVeriCodeBinding;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.utils.SmsCountDownTimer;
import com.tuo.customview.VerificationCodeView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InputVeriCodeActivity extends BaseActivity {

    private Context context;

    private ActivityInputVeriCodeBinding binding;
    private SmsCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_veri_code);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, "输入验证码", "", 0, null);
        // The field must be set here, because sendSmsCode reads it both to build the URL and to
        // post the request.
        this.context = this;
        countDownTimer = new SmsCountDownTimer(this, 60000, 1000, binding.resendText);

        // The value under the "smscode" key is treated as the phone number: it is shown in codeEdt
        // and posted as "mobile" on each resend.
        String mobile = getIntent().getStringExtra("smscode");
        VerificationCodeView verificationCodeView = (VerificationCodeView) findViewById(R.id.verificationCodeInput);
        binding.codeEdt.setText(mobile);

        binding.resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.start();
                sendSmsCode(mobile);
            }
        });

        binding.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content must reach six characters; e.g. five entered digits show the toast
                // and nothing is stored.
                if (verificationCodeView.getInputContent().length() < 6) {
                    showToast("请输入验证码");
                } else {
                    // Both preferences are written before finish, so they are both in place once
                    // the screen closes.
                    SharedPrefsHelper.getInstance(context).putBoolean("IS_SMSCODE", true);
                    SharedPrefsHelper.getInstance(context).putString("smscode", verificationCodeView.getInputContent());
                    finish();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
    }

    public void sendSmsCode(String mobile) {
        HashMap<String, String> params = new HashMap<>();
        Map<String, String> paramsAll = new HashMap<>();
        // params stays empty, so this method adds no query parameters of its own; the number
        // travels in the POST body under "mobile".
        String url = HttpUtils.buildUrlWithParams(context, "https://api.mall.example/api/starpye/app/v1/order/smscode", params);

        paramsAll.put("mobile", mobile);

        HttpUtils.requestPost(context, url, paramsAll, new AbsCallback<BaseBean>() {

            // Parses the response body into a BaseBean
            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                String body = response.body().string();
                return new Gson().fromJson(body, new TypeToken<BaseBean>() {}.getType());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
            @Override
            public void onSuccess(@Nullable BaseBean baseBean, Call call, Response response) {
                // A null bean shows nothing. A non-success result shows the server message, or an
                // empty toast when that message is empty.
                if (baseBean != null) {
                    if (baseBean.getResult() == ApiCode.SUCCESS) {
                        showToast("验证码已发送，请注意查收");
                    } else {
                        showToast(StringUtils.isNotEmpty(baseBean.getMessage())? baseBean.getMessage() : "");
                    }
                }
            }

            @Override
            public void onAfter(@Nullable BaseBean baseBean, @Nullable Exception e) {
                super.onAfter(baseBean, e);
            }
        });
    }
}
