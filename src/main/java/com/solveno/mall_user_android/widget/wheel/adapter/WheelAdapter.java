/*
 * Data source a wheel reads: item count, item by position, and the position of an item.
 */
package com.solveno.mall_user_android.widget.wheel.adapter;

/**
 * 滚轮的数据源
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
