/*
 * Base for ListView adapters that keep their rows in one shared list and hand each row to a
 * subclass's createView. The count, item lookup and ids all read that same list.
 */
package com.solveno.mall_user_android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 数据适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    //数据源
    protected List<T> items = new ArrayList<>();

    /**
     * Keeps the caller's list itself, with no copy and no redraw, so callers call
     * notifyDataSetChanged after setting it.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void clear() {

        // Empties the list in place, so a list passed to setItems is emptied for its owner too.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing.
        return position > items.size() - 1 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        return createView(position, convertView, parent);
    }

    /**
     * 创建View
     */
    protected abstract View createView(int position, View convertView, ViewGroup parent);
}
