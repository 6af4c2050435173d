/*
 * WheelView posts the settled index here after snapping to an item.
 */
package com.solveno.mall_user_android.widget.wheel.listener;

/**
 * 单个滚轮停在某一项时回调
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
