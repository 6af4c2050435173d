/*
 * Each index is a wheel position, not an item value; v carries the view that opened the picker.
 */
package com.solveno.mall_user_android.widget.wheel.listener;

import android.view.View;

/**
 * 点击“确定”时回调选中的三级位置
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
