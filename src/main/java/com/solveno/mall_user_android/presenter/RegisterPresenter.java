package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.RegisterView;
import com.solveno.mall_user_android.view.ResultView;
import com.solveno.mall_user_android.api.AccountModel;

/**
 * Registers an account through AccountModel.requestRegister, with a leading int picking the
 * action.
 */
public class RegisterPresenter implements ResultView {

    private AccountModel model;
    private Context context;
    private RegisterView view;

    public RegisterPresenter(Context context, RegisterView view) {
        this.context = context;
        this.view = view;
        // One AccountModel per presenter serves both the code request and registration.
        model = new AccountModel(context);
    }

    /**
     * 获取注册验证码
     *
     * @param mobile
     */
    public void requestRegisterCode(String mobile) {
        // When offline, only a message is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        // Action 0 here, and its result goes to a separate callback that reports onCodeSent, not
        // showCodeSent.
        model.requestRegister(0, mobile, "", "", new ResultView() {
            @Override
            public void onResult(Object resultBean, String type, int code) {
                // Any result counts as the code being sent. resultBean, type and code are not
                // read.
                view.onCodeSent();
            }

            @Override
            public void onErrorCode(int code) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {
                // Errors from the code request still reach the view, while error codes and loading
                // end are dropped.
                view.showError(msg);
            }
        });
    }

    /**
     * 注册
     *
     * @param mobile
     * @param code
     * @param password
     */
    public void register(String mobile, String code, String password) {
        // Same offline rule as requestRegisterCode: a message only, with no request.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        // Action 1 routes the result into this class's onResult, which picks the view callback by
        // code.
        model.requestRegister(1, mobile, code, password, this);
    }

    /**
     * Error codes and loading end are ignored, so the view's loading state isn't cleared here.
     */
    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void onResult(Object resultBean, String type, int code) {
        // Maps the result code: 0 reports the code sent, 1 the registration; any other code shows nothing.
        switch (code) {
            // Within this class, code 0 can arrive here only from the registration request, since
            // action 0 passes its own callback.
            case 0:
                view.showCodeSent();
                break;
            case 1:
                view.onRegistered();
                break;
        }
    }
}
