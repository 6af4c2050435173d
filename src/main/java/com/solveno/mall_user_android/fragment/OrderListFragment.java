/*
 * Shows all of the user's orders as a paged list with pull-to-refresh and load-more, filtered by
 * the search keyword stored under "kw" in preferences. Every load goes through loadOrders, which
 * passes the keyword, pageIndex and an empty status to OrderSnPresenter. The presenter answers
 * through showOrderSns, showError or showSnError. No request is made while the view is built; the
 * first load comes from onResume, which goes back to page 1 each time. Load-more raises pageIndex,
 * and either error callback lowers it again.
 */
package com.solveno.mall_user_android.fragment;

import android.content.Context;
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
import com.solveno.mall_user_android.activity.OrderDetailsActivity;
import com.solveno.mall_user_android.adapter.OrderListAdapter;
import com.solveno.mall_user_android.bean.OrderSNModel;
import com.solveno.mall_user_android.presenter.OrderSnPresenter;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.OrderSnView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class OrderListFragment extends BaseFragment implements OrderSnView {
    private SmartRefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    private ListView listView;
    private RelativeLayout emptyLayout;
    TextView homeTv;

    private OrderSnPresenter presenter;

    private int pageIndex = 1;
    /**
     * Overwritten from preferences inside loadOrders before each request, so this initial value is
     * never sent.
     */
    private String keyword = "";
    /**
     * Passed unchanged on every request from this tab.
     */
    private String status = "";



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_item, null);
        listView = view.findViewById(R.id.listview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Created before any listener is wired, since every load goes through this presenter.
        presenter = new OrderSnPresenter(context, this);
        initRefresh();
        initAdapter();
        emptyLayout = view.findViewById(R.id.no_data);
        homeTv = view.findViewById(R.id.home_tv);
        homeTv.setOnClickListener(this);
        return view;
    }

    /**
     * Opens OrderDetailsActivity with the order number and status as extras, starting it from the
     * supplied context rather than from this fragment.
     */
    public void openOrderDetails(Context context, String order_sn, String status) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_sn", order_sn);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                pageIndex = 1;
                loadOrders(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                // pageIndex is raised first because loadOrders reads the field; the number passed
                // as the argument does not affect which page is requested.
                pageIndex = pageIndex + 1;
                loadOrders(2);
            }
        });
    }

    public void initAdapter() {
        adapter = new OrderListAdapter(getActivity(), "0");
        listView.setAdapter(adapter);
    }

    public void resetAndLoad() {
        pageIndex = 1;
        loadOrders(4);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_tv:
                Intent intent = new Intent(getActivity(), ArticalActivity.class);
                intent.putExtra("key", "商品");
                startActivity(intent);
                // The hosting activity is finished after the product screen opens, so pressing
                // back does not return to this list.
                getActivity().finish();
                break;
        }
    }

    /**
     * Reloads from page 1 every time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        loadOrders(5);
    }

    @Override
    public void onErrorCode(int type) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        showToast(message);
        handleTokenError(context, message);
        // A load-more that failed or came back empty is asked for again on the next pull.
        if (pageIndex > 1) pageIndex--;
    }

    @Override
    public void showOrderSns(List<OrderSNModel> orders) {
        // A non-empty reply goes to setItems whole and hides the empty state; an empty reply
        // clears the adapter and shows the empty state.
        if (orders.size() > 0) {
            adapter.setItems(orders);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        } else {
            adapter.clear();
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSnError(String message) {
        showToast(message);
        // Same step back as showError, but without the token handling: a pageIndex of 3 after
        // load-more becomes 2, while page 1 stays at 1.
        if (pageIndex > 1) pageIndex--;
    }

    // The refresh type is ignored; every call loads the current page with the saved keyword.
    void loadOrders(int refreshType) {
        this.keyword = SharedPrefsHelper.getInstance(context).getString("kw", "");
        presenter.loadOrderSns(this.keyword, pageIndex, status);
    }
}
