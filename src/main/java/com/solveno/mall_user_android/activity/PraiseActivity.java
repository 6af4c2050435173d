/*
 * Shows the users who liked one item, named by the "item_id" extra, in a pull-to-refresh list.
 * PraiseUserPresenter delivers pages through showPraiseUsers, which hands the list to the adapter
 * and redraws it. The page field is shared by the first load, pull-to-refresh (reset to 1) and
 * load-more (advance by one). Loading state is driven by onErrorCode, which shows the indicator,
 * and hideLoading, which dismisses it.
 */
package com.solveno.mall_user_android.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.PraiseUserAdapter;
import com.solveno.mall_user_android.bean.PraiseUserBean;
import com.solveno.mall_user_android.view.PraiseUserView;
import com.solveno.mall_user_android.presenter.PraiseUserPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PraiseActivity extends BaseActivity implements PraiseUserView {
    private ListView listView;
    private PraiseUserAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    private PraiseUserPresenter presenter;

    private int page = 1;

    private String itemId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_praise);
        super.onCreate(savedInstanceState);
        initViews();
        // initRefresh must follow initViews, because refreshLayout is only looked up there.
        initRefresh();

        // The listeners are already set but read itemId and presenter only when they fire, after
        // these assignments.
        itemId = getIntent().getStringExtra("item_id");
        presenter = new PraiseUserPresenter(this, this);
        // The first load uses loadPraiseUsers. Refresh and load-more use reloadPraiseUsers with the same
        // page and itemId.
        presenter.loadPraiseUsers(page, itemId);
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, "赞过的人", "", 0, null);
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        initAdapter();
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation ends after 500 ms whatever the request does, then the list
                // restarts from page 1.
                refreshLayout.finishRefresh(500);
                page = 1;
                presenter.reloadPraiseUsers(page, itemId);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                // The page advances before the request is made. For example, two load-mores from
                // the start ask for page 3, and a refresh sets it back to 1.
                page = page + 1;
                presenter.reloadPraiseUsers(page, itemId);
            }
        });
    }

    private void initAdapter() {
        adapter = new PraiseUserAdapter(this);
        // The adapter is attached while still empty, so later updates only need setItems and
        // notifyDataSetChanged.
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onErrorCode(int errorCode) {
        // Shows the loading indicator, and hideLoading dismisses it.
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String errorInfo) {
        showToast(errorInfo);
        handleTokenError(this, errorInfo);
    }

    @Override
    public void showPraiseUsers(List<PraiseUserBean.UserBean> userBeanList) {
        adapter.setItems(userBeanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
