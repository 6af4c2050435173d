/*
 * Receives a single string result.
 */
package com.solveno.mall_user_android.listener;

public interface StringCallback {

    void onResult(String value);

}
