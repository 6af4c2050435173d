/*
 * Receives the view of a custom picker layout so callers can bind its controls.
 */
package com.solveno.mall_user_android.widget.wheel.listener;

import android.view.View;

/**
 * 自定义选择器布局时，布局加载后回调
 */
public interface CustomListener {
    void customLayout(View v);
}
