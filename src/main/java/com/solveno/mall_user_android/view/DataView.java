/*
 * Adds one typed showData callback to BaseView for a single result.
 */
package com.solveno.mall_user_android.view;

public interface DataView<T> extends BaseView{

    void showData(T data);

}
