/*
 * Takes the current index of each of the three linked wheels.
 */
package com.solveno.mall_user_android.widget.wheel.listener;

/**
 * 滚动中选中位置变化时回调
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
