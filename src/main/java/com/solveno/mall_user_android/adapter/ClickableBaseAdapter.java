/*
 * Extends the load-more list adapter with a single data-row type whose layout and binding come
 * from subclasses, and wires click handling onto each bound row. onCreateViewHolder routes to
 * createCustomHolder, which inflates getItemLayoutId() for data rows and leaves other view types
 * to the parent. onBindViewHolder shifts the adapter position by the header count, runs bindItem,
 * then attaches a root click, per-id child clicks and clicks inside the holder's second child. The
 * id lists and listener lists are paired by index.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solveno.mall_user_android.listener.ItemChildClickListener;
import com.solveno.mall_user_android.listener.ItemClickListener;
import com.solveno.mall_user_android.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用Rv adapter，从LoadMoreAdapter继承,对一般的适配器adapter进行抽象
 * 条目类型默认是 100001，由 getItemLayoutId() 提供条目布局，由 bindItem() 绑定数据
 */

public abstract class ClickableBaseAdapter<T> extends LoadMoreAdapter<T> {
    /**
     * Ids looked up inside the holder's second child. The listener at the same index in
     * groupClickListeners handles each one.
     */
    private ArrayList<Integer> groupViewIds = new ArrayList<>();
    private ArrayList<ItemChildClickListener<T>> groupClickListeners = new ArrayList<>();
    /**
     * Ids looked up anywhere in the row. Index i here pairs with index i in
     * clickableViewListeners, so the two lists must grow together.
     */
    private ArrayList<Integer> clickableViewIds = new ArrayList<>();
    private ArrayList<ItemClickListener<T>> clickableViewListeners = new ArrayList<>();
    /**
     * Called through onItemLongClick on a plain tap of the row root. While it is null, row taps do
     * nothing.
     */
    private ItemLongClickListener<T> itemClickListener;
    @Override
    protected int getDataViewType(int position, T data) {
        // Every data row has the same view type, so one layout from getItemLayoutId() serves all rows.
        return 100001;
    }

    /**
     * 抽象出复杂条目的逻辑部分
     * @param holder 总的条目模型，任何复杂条目都加入到其中，相应的获取相应的id
     */
    protected abstract void bindItem(CommonViewHolder holder, T data,int position);

    // 返回条目的布局id
    protected abstract int getItemLayoutId();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fixed types such as header and footer still go to LoadMoreAdapter; only data rows use
        // getItemLayoutId().
        return createCustomHolder(parent, viewType);
    }

    public ClickableBaseAdapter(Context activity, List<T> list, boolean needLoad) {
        super(activity, list, needLoad);
    }

    // 非固定类型的条目使用 getItemLayoutId() 返回的布局创建
    @Override
    public CommonViewHolder createCustomHolder(ViewGroup parent, int viewType) {
        if (isNotFixedType(viewType)){
            return CommonViewHolder.create(context, getItemLayoutId(),parent);
        }
        return super.createCustomHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only data rows get binding and clicks here. Example: with one header, adapter position 3
        // becomes data index 2.
        if (isNotFixedType(holder.getItemViewType())){
            setupClicks(holder, position - getHeaderCount());
        }
    }

    private void setupClicks(RecyclerView.ViewHolder viewHolder, final int position){
        final CommonViewHolder holder = (CommonViewHolder) viewHolder;
        // An exception from a subclass's bindItem is printed and swallowed, so the click wiring
        // below still runs for the row.
        try {
            bindItem(holder, getData().get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onItemLongClick(holder, getData().get(position), position);
                }
            }
        });

        // Ids absent from this layout are skipped, so one id list can serve layouts that lack some
        // of the views.
        for (int i = 0; i < clickableViewIds.size(); i++){
            if (holder.getRootView().findViewById(clickableViewIds.get(i)) != null){
                final int finalI = i;
                holder.getRootView().findViewById(clickableViewIds.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickableViewListeners.get(finalI).onItemClick(holder, getData().get(position), position);
                    }
                });
            }

        }

        // Needs both lists to be non-empty and a second child to be present. Every group id must
        // exist inside that child, because each lookup result gets a listener directly.
        if (groupViewIds.size() > 0 && groupClickListeners.size() > 0) {
            if (holder.getSecondChild() != null) {
                ViewGroup vg = (ViewGroup) holder.getSecondChild();
                for (int i = 0; i < groupViewIds.size(); i++) {
                    final int finalI = i;
                    vg.findViewById(groupViewIds.get(i)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            groupClickListeners.get(finalI).onChildClick(holder, getData().get(position), position);
                        }
                    });
                }
            }
        }
    }

}
