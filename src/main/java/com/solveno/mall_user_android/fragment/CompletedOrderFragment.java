/*
 * Lists the user's orders with status "COMPLETED" in a pull-to-refresh ListView and pages through
 * them with OrderSnPresenter. onCreateView wires the refresh and load-more listeners and the
 * adapter, then sends the first request. Each request re-reads the "kw" preference and sends it
 * with the current page and the fixed status. Replies come back through the OrderSnView callbacks:
 * showOrderSns replaces the rows or shows the no-data layout, and the two error callbacks toast
 * the message and step the page back.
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

import java.util.List;

public class CompletedOrderFragment extends BaseFragment implements OrderSnView {
    private OrderSnPresenter presenter;
    private ListView listView;
    private OrderListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts at 1. Refresh and reload reset it to 1 and load-more adds one. showError and
     * showSnError subtract one but never take it below 1.
     */
    private int page = 1;
    private String keyword = "";
    private String status = "COMPLETED";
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
        // The presenter, the adapter and noDataLayout are all set up before loadOrders runs at the
        // end of this method, so showOrderSns has everything it writes to.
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
                // The spinner closes 500 ms later whether or not the request has answered.
                refreshlayout.finishRefresh(500);
                page=1;
                loadOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(500);
                // Load-more moves the page forward; an empty or failed reply undoes the increment.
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
     * Restarts from page 1 like a pull-to-refresh but without the refresh animation. It is public
     * so other code can trigger it.
     */
    public void reload(){
        page=1;
        loadOrders();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_tv://没有数据的情况
                // Opens ArticalActivity with the "key" extra and finishes the host activity, so
                // Back does not return to this list.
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
        // Example: load-more raises page from 1 to 2, the request fails, and page drops back to 1,
        // so the next load-more asks for page 2 again. A failure while on page 1 leaves page at 1.
        showToast(msg);
        handleTokenError(context,msg);
        // A load-more that failed or came back empty is asked for again on the next pull.
        if (page > 1) page--;
    }

    @Override
    public void showOrderSns(List<OrderSNModel> items) {
        // Each reply holds every page loaded so far; an empty one empties the list and shows the
        // no-data layout.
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
        // Unlike showError, this callback does not pass the message to handleTokenError. It only
        // toasts and steps the page back.
        showToast(msg);
        if (page > 1) page--;
    }

    //加载订单列表
    void loadOrders(){
        // Because the keyword is read here on every call, a value saved under "kw" elsewhere is
        // used by the next refresh, load-more or reload.
        keyword=SharedPrefsHelper.getInstance(context).getString("kw","");
        presenter.loadOrderSns(keyword,page,status);
    }
}
