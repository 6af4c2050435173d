/*
 * Reads the screen size in pixels from the context's display metrics and converts dp to px.
 */
package com.solveno.mall_user_android.utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest: 3dp at density 1.5 is 4.5, giving 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
