/*
 * Lists the user's after-sale claims in a pull-to-refresh list, filtered by the keyword in a
 * search box. Requests go to AfterSaleListPresenter with the trimmed keyword and the page number
 * in pageNum. The presenter answers through the AfterSaleView callbacks, where showAfterSaleList
 * toggles between the list and an empty-state layout. Pull-down, search, clearing the box and
 * every resume all restart at page 1, while load-more advances one page.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.AfterSaleOrderAdapter;
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
import com.solveno.mall_user_android.presenter.AfterSaleListPresenter;
import com.solveno.mall_user_android.view.AfterSaleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 售后订单页面
 */

public class OrderAfterSalesActivity extends BaseActivity implements AfterSaleView {
    private LinearLayout deleteLl;
    private EditText searchEt;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private AfterSaleOrderAdapter adapter;
    private RelativeLayout noDataLayout;
    private AfterSaleListPresenter presenter;
    /**
     * Shared by every request path. It is reset to 1 on resume, refresh, search and an emptied
     * box, and only load-more increments it.
     */
    private int pageNum = 1;//当前页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout goes in before super.onCreate, and the views are looked up right after in
        // initView.
        setContentView(R.layout.activity_collect);
        super.onCreate(savedInstanceState);

        initView();
        // The presenter is assigned only after initView, so no listener registered there may fire
        // before this line, since requestData needs the presenter. onResume, the first caller,
        // runs later in the lifecycle.
        presenter = new AfterSaleListPresenter(this, this);

    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume loads page 1 with the keyword in the search box.
        pageNum = 1;
        // Uses refreshAfterSaleList, while the other paths go through requestData and
        // fetchAfterSaleList.
        presenter.refreshAfterSaleList(searchEt.getText().toString().trim(), pageNum);
    }

    protected void initView() {
        setupTitleBar(true, "售后订单", "", 0, null);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        searchEt = (EditText) findViewById(R.id.search_et);
        searchEt.setOnEditorActionListener(createEditorListener());

        deleteLl = (LinearLayout) findViewById(R.id.delete_ll);
        deleteLl.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        initRefresh();
        initAdapter();
        searchEt.addTextChangedListener(createTextWatcher());
        noDataLayout = (RelativeLayout) findViewById(R.id.no_data);
        noDataLayout.setVisibility(View.GONE);
        findViewById(R.id.home_tv).setOnClickListener(this);
    }

    private TextWatcher createTextWatcher() {
        // Both hooks call refreshDeleteVisibility, with before seeing the old text and after the
        // new. Typing "a" into an empty box: before sees "" and reloads page 1 unfiltered, then
        // after sees "a" and shows the clear button. Clearing "abc": before shows the button, then
        // after hides it and reloads page 1.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                refreshDeleteVisibility();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshDeleteVisibility();
            }
        };
    }

    private TextView.OnEditorActionListener createEditorListener() {
        // Returns true for every action, consuming it; only the search action triggers a request.
        return (v, actionId, event) -> {
            handleEditorAction(actionId);
            return true;
        };
    }

    private void refreshDeleteVisibility() {
        String kw = searchEt.getText().toString().trim();
        // An empty or all-space box drops the filter and reloads from page 1. Non-empty text only
        // shows the clear button; the search itself waits for the keyboard's search action.
        if (TextUtils.isEmpty(kw)) {
            deleteLl.setVisibility(View.GONE);
            pageNum = 1;
            requestData();
        } else {
            deleteLl.setVisibility(View.VISIBLE);
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh header is closed after a fixed 500 ms, whatever the request's
                // outcome.
                refreshlayout.finishRefresh(500);
                pageNum = 1;
                requestData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(500);
                // Page numbers climb by one per load-more, for example 1 then 2 then 3, with the
                // same keyword. They return to 1 only through the reset paths.
                pageNum++;
                requestData();
            }
        });
    }

    private void handleEditorAction(int actionId) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                //收起软键盘
                try {
                    // A failure to hide the keyboard is swallowed so the search still goes out.
                    InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    systemService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                pageNum = 1;
                requestData();
                break;
        }
    }

    private void initAdapter() {
        adapter = new AfterSaleOrderAdapter(this, "5");
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.delete_ll:
                    // Clearing the text triggers the TextWatcher, which hides this button and
                    // reloads page 1.
                    searchEt.setText("");
                    break;
                case R.id.home_tv:
                    Intent intent = new Intent(this, ArticalActivity.class);
                    // Opens ArticalActivity with extra "key" set to "商品" and closes this screen.
                    intent.putExtra("key", "商品");
                    startActivity(intent);
                    finish();
                    break;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onErrorCode(int code) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg);
        handleTokenError(this, msg);
    }

    @Override
    public void showAfterSaleList(List<OrderAfterSaleBean> afterSaleList) {
        // An empty result hides the list and shows the no-data layout, including after a
        // load-more; pageNum then stays at the advanced value. A non-empty result is handed to the
        // adapter through setItems.
        if (afterSaleList.size() > 0) {
            adapter.setItems(afterSaleList);
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAfterSale(OrderAfterSaleBean orderAfterSaleBean) {
    }

    @Override
    public void onAfterSaleSubmitted() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    void requestData() {
        // Reads the keyword fresh from the box on each call, so every path filters by whatever is
        // typed at that moment.
        String kw = searchEt.getText().toString().trim();
        presenter.fetchAfterSaleList(kw, pageNum);
    }
}
