/*
 * Reuses one static Toast, so repeated calls replace its text rather than queuing new toasts.
 */
package com.solveno.mall_user_android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 描述:通用Toast  修正类
 */

public class ToastUtils2 {


    private static boolean enabled = true;
    private static Toast toast = null;//自定义的toast
    @SuppressLint("ShowToast")
    public static void showToast(Context context, CharSequence text) {
        // Nothing is shown while enabled is false.
        if (enabled) {
            //当第一次点击的时候，还没有toast显示
            if (toast == null) {
                // The context from the first call stays with the toast for all later calls.
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }
}
