/*
 * Loads a drawable, gives it a fixed pixel size and places it on one side of a TextView; the
 * single-size overload uses the same value for width and height.
 */
package com.solveno.mall_user_android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 给 TextView 设置指定大小的图标，位置 "l" 左、"t" 上、"r" 右、"b" 下
 */
public class DrawableUtils {

    public static void setDrawable(Context context, TextView textView, int resId, int size, String direction) {
        setDrawable(context, textView, resId, size, size, direction);
    }

    public static void setDrawable(Context context, TextView textView, int resId, int width, int height, String direction) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Nothing changes when the resource yields no drawable.
        if (drawable == null) {
            return;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here.
        drawable.setBounds(0, 0, width, height);
        // direction must not be null, since switching on a null String throws
        // NullPointerException; any other unknown code leaves the TextView unchanged.
        switch (direction) {
            case "l":
                // Each case clears the other three sides, so only one icon remains.
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case "t":
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case "r":
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case "b":
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }
}
