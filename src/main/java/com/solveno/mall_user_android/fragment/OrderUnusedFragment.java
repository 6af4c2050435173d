/*
 * Lists the user's not-yet-used orders page by page, with pull-to-refresh and load-more, filtered
 * by the keyword stored under "kw". onCreateView builds the list and requests the first page once
 * the presenter, adapter and empty-state view are ready. Each load goes through loadOrders, which
 * sends the current keyword, pageIndex and the fixed NOT_USED status to OrderSnPresenter. Replies
 * come back through showOrderSns, showError or showSnError. Refresh and resetAndLoad reset
 * pageIndex to 1, load-more raises it, and either error callback lowers it again.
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
import com.solveno.mall_user_android.presenter.OrderSnPresenter;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.OrderSnView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class OrderUnusedFragment extends BaseFragment implements OrderSnView {
    private SmartRefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    private ListView listView;
    private RelativeLayout emptyLayout;
    TextView homeTv;

    private OrderSnPresenter presenter;

    private int pageIndex = 1;
    private String keyword = "";
    /**
     * Fixed status sent with every request from this tab.
     */
    private String status = "NOT_USED";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_item, null);
        listView = view.findViewById(R.id.listview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // loadOrders reads this preference again before each request, so this early read does not
        // decide what is sent.
        keyword = SharedPrefsHelper.getInstance(context).getString("kw", "");
        presenter = new OrderSnPresenter(context, this);
        initRefresh();
        initAdapter();
        emptyLayout = view.findViewById(R.id.no_data);
        homeTv = view.findViewById(R.id.home_tv);
        homeTv.setOnClickListener(this);
        // The initial load runs last, after every field its callbacks touch has been assigned.
        loadOrders();
        return view;
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                // Refresh goes back to page 1; the indicator closes after 500 ms regardless of the
                // reply.
                pageIndex = 1;
                loadOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                // The counter moves forward before the request, so a failure must step it back;
                // the error callbacks below do that.
                pageIndex = pageIndex + 1;
                loadOrders();
            }
        });
    }

    private void initAdapter() {
        adapter = new OrderListAdapter(getActivity(), "0");
        listView.setAdapter(adapter);
    }

    /**
     * Public, so a caller can restart the list from page 1 with the keyword currently stored.
     */
    public void resetAndLoad() {
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_tv:
                Intent intent = new Intent(getActivity(), ArticalActivity.class);
                intent.putExtra("key", "商品");
                startActivity(intent);
                // Finishing the host means back does not return to this list after the product
                // screen opens.
                getActivity().finish();
                break;
        }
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
        // The reply is passed to setItems whole; an empty reply clears the adapter and shows the
        // empty state instead.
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
        // A failure after load-more from 1 to 2 returns pageIndex to 1, so the next pull requests
        // page 2 again.
        if (pageIndex > 1) pageIndex--;
    }

    void loadOrders() {
        keyword = SharedPrefsHelper.getInstance(context).getString("kw", "");
        presenter.loadOrderSns(keyword, pageIndex, status);
    }
}
