/*
 * Reports a click on a list item with its model and position.
 */
package com.solveno.mall_user_android.listener;

import com.solveno.mall_user_android.adapter.CommonViewHolder;

public interface ItemClickListener<T> {
    void onItemClick(CommonViewHolder viewHolder, T model, int position);
}
