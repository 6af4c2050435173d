package com.solveno.mall_user_android.view;

/**
 * Generic callback carrying a result, a request type string and a code.
 */
public interface ResultView<T>  extends BaseView{
    /**
     * 接口回调请求结果
     *  @param resultBean 结果消息  type 请求类型  code 状态码
     */
    void onResult(T resultBean, String type, int code);


}
