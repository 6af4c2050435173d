/*
 * Caches child views of a list row in a SparseArray keyed by view id, stored as the row view's
 * tag. The first lookup of an id uses findViewById, and later lookups return the cached view.
 */
package com.solveno.mall_user_android.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView 条目控件缓存：把查找过的子控件存在 convertView 的 tag 中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View convertView, int id) {
        Object tag = convertView.getTag();
        SparseArray<View> viewHolder;
        // A tag that is not a SparseArray is replaced by a new cache.
        if (tag instanceof SparseArray) {
            viewHolder = (SparseArray<View>) tag;
        } else {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A null result from findViewById is stored, but get still returns null, so that id is
        // looked up again on the next call.
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        // Unchecked cast: the caller's T must match the real view type, or the caller fails with
        // ClassCastException.
        return (T) childView;
    }
}
