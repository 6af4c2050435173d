/*
 * Reports a long press on a list item with its model and position.
 */
package com.solveno.mall_user_android.listener;

import com.solveno.mall_user_android.adapter.CommonViewHolder;

public interface ItemLongClickListener<T> {
    void onItemLongClick(CommonViewHolder viewHolder, T model, int position);
}
