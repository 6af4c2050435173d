/*
 * Wraps a RecyclerView row view and caches its child views by id in a SparseArray, so repeated
 * findView calls for the same id skip findViewById.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private View rootView;

    private SparseArray<View> views;

    private CommonViewHolder(View itemView){
        super(itemView);
        this.rootView = itemView;
        this.views = new SparseArray<>();
    }

    public static CommonViewHolder create(Context context, int layoutId, ViewGroup parent){
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(itemView);
    }

    public static CommonViewHolder from(View itemView){
        return new CommonViewHolder(itemView);
    }

    /**
     * A null lookup result is stored too, but get then returns null again, so a missing id is
     * searched on every call. The cast is unchecked, so a wrong T fails with ClassCastException at
     * the caller.
     */
    public <T extends View> T findView(int viewId){
        View view = views.get(viewId);
        if(view == null){
            view = rootView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T) view;
    }

    public View getRootView(){
        return rootView;
    }

    // 根布局恰好有两个子view时返回第二个子view，否则返回null
    public View getSecondChild(){
        // rootView must be a ViewGroup, or this cast throws.
        ViewGroup rootG = (ViewGroup) rootView;
        if(rootG.getChildCount() == 2){
            return rootG.getChildAt(1);
        }
        return null;
    }
}
