package com.solveno.mall_user_android.view;

/**
 * Contract for screens that only report a request result as a message.
 */
public interface ToastView extends BaseView{

    /**
     * 接口回调请求结果
     *
     * @param logn 结果消息
     */
    void showMessage(String logn);
}
