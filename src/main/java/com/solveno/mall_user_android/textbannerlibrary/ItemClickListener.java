/*
 * Callback for a tapped banner entry, given its text and its list index.
 */
package com.solveno.mall_user_android.textbannerlibrary;

/**
 * 点击文字轮播中的一条：文字和它的位置
 */
public interface ItemClickListener {
    void onItemClick(String data, int position);
}
