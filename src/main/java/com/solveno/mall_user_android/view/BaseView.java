/*
 * Error message, error code and loading-end callbacks that every view contract here inherits.
 */
package com.solveno.mall_user_android.view;

public interface BaseView {
    void showError(String msg);
    /**
     * 处理不同错误码
     */
    void onErrorCode(int code);

    void hideLoading();
}
