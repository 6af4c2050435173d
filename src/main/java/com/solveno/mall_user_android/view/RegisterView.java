package com.solveno.mall_user_android.view;

/**
 * Callbacks for the registration screen: code sent, registered, plus short messages.
 */
public interface RegisterView extends BaseView {

    /**
     * 具体提示，如保存成功
     * @param msg
     */
    void showMessage(String msg);

    /**
     * showCodeSent and onCodeSent are separate callbacks, and both must be implemented.
     */
    void showCodeSent();

    void onRegistered();

    void onCodeSent();

}
