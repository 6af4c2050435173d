/*
 * Reports a click on a child view of a list item, with its id.
 */
package com.solveno.mall_user_android.listener;

import com.solveno.mall_user_android.adapter.CommonViewHolder;

public interface ItemChildClickListener<T> {
    void onChildClick(CommonViewHolder viewHolder, T model, int id);
}
