/*
 * Lists the user's orders with status "WAIT_BUYER_CONFIRM_GOODS" in a pull-to-refresh ListView,
 * loading them page by page through OrderSnPresenter. onCreateView sets up the refresh and
 * load-more listeners and the adapter, finds the no-data views, and only then sends the first
 * request. Every request reads the search keyword from the "kw" preference and sends it with the
 * page number and the fixed status. Results arrive through the OrderSnView callbacks. showOrderSns
 * swaps the adapter rows or shows the no-data layout, and the error callbacks report the message
 * and roll the page number back.
 */
package com.solveno.mall_user_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.adapter.OrderListAdapter;
import com.solveno.mall_user_android.bean.OrderSNModel;
import com.solveno.mall_user_android.view.OrderSnView;
import com.solveno.mall_user_android.presenter.OrderSnPresenter;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PendingReceiptOrderFragment extends BaseFragment implements OrderSnView {
    private OrderSnPresenter presenter;
    private ListView listView;
    private OrderListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page to request next. It is reset to 1 by refresh and reload and raised by load-more. The
     * error callbacks lower it by one while it is above 1.
     */
    private int page = 1;
    private boolean hasMore = true;
    private List<OrderSNModel> orders = new ArrayList<>();
    private String keyword = "";
    /**
     * Sent unchanged with every request, so this list only asks for orders in this one state.
     */
    private String status = "WAIT_BUYER_CONFIRM_GOODS";
    private RelativeLayout noDataLayout;
    TextView homeTextView;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_item, null);
        listView=(ListView)view.findViewById(R.id.listview);
        refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        keyword= SharedPrefsHelper.getInstance(context).getString("kw","");
        // The presenter must exist before loadOrders runs at the end of this method. noDataLayout
        // is also looked up first because showOrderSns changes its visibility.
        presenter=new OrderSnPresenter(context,this);
        initRefresh();
        initAdapter();
        noDataLayout = (RelativeLayout)view.findViewById(R.id.no_data);
        homeTextView = (TextView)view.findViewById(R.id.home_tv);
        homeTextView.setOnClickListener(this);
        loadOrders();
        return view;
    }

    //页面加载刷新
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh animation ends after 500 ms regardless of when or whether the
                // presenter replies.
                refreshlayout.finishRefresh(500);
                // A pull-to-refresh always goes back to the first page.
                page=1;
                loadOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(500);
                // The page grows on each load-more; an empty or failed reply undoes the increment.
                page++;
                loadOrders();
            }
        });
    }

    private void initAdapter() {
        adapter=new OrderListAdapter(getActivity(),"0");
        listView.setAdapter(adapter);
    }

    /**
     * Same effect as a pull-to-refresh (page back to 1, then a request), minus the animation.
     * Outside code can call it.
     */
    public void reload(){
        page=1;
        loadOrders();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_tv://没有数据的情况
                // Leads to ArticalActivity with the "key" extra and finishes the host activity, so
                // this screen is not left on the back stack.
                Intent intent = new Intent(getActivity(), ArticalActivity.class);
                intent.putExtra("key", "商品");
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Toasts the message, hands it to handleTokenError, then undoes a load-more. For example,
        // page 3 failing sets page to 2, so the next pull asks for 3 again. At page 1 nothing
        // changes.
        showToast(msg);
        handleTokenError(context,msg);
        // A load-more that failed or came back empty is asked for again on the next pull.
        if (page > 1) page--;
    }

    @Override
    public void showOrderSns(List<OrderSNModel> items) {
        // The list holds every page loaded so far. An empty list empties the rows and shows the
        // no-data view.
        if(items.size()>0){
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            noDataLayout.setVisibility(View.GONE);
        }else {
            adapter.clear();
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSnError(String msg) {
        // Only toasts and rolls the page back. The message is not passed to handleTokenError here.
        showToast(msg);
        if (page > 1) page--;
    }

    //加载列表
    void loadOrders(){
        // The keyword is fetched on every call, so a keyword stored under "kw" after this fragment
        // was created still applies to later loads.
        keyword= SharedPrefsHelper.getInstance(context).getString("kw","");
        presenter.loadOrderSns(keyword,page,status);
    }
}
