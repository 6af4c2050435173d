/*
 * Shows the user's points balance and a paged history list that can be filtered as all, income or
 * expense. The filter lives in type ("", "INCOME" or "EXPENSE") and the page number lives in page.
 * Tab taps, pull-to-refresh, load-more and onRestart all update these and ask IntegralPresenter
 * for that page, which answers through showIntegrals. The "integral_state" preference picks the
 * filter when the screen is returned to, and is cleared each time a list is shown. Two buttons
 * open WebActivity with the exchange or rules URL held by the presenter.
 */
package com.solveno.mall_user_android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.IntegralAdapter;
import com.solveno.mall_user_android.bean.IntegralBean;
import com.solveno.mall_user_android.presenter.IntegralPresenter;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.IntegralView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class IntegralActivity2 extends BaseActivity implements IntegralView {

    private ListView listView;
    private IntegralAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Pages start at 1. Refresh, tab changes and onRestart reset it to 1, and load-more adds one
     * before each request.
     */
    private int page = 1;
    TextView pointsText;
    TextView noDataText;

    private IntegralPresenter presenter;
    private TextView allTab;
    private TextView incomeTab;
    private TextView expenseTab;
    /**
     * An empty string means no filter. The value is sent with every page request and also picks
     * the empty-list text.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integral);
        setStatusBar(this);
        super.onCreate(savedInstanceState);
        initViews();
        initRefresh();

        // The refresh listeners only read presenter when they fire, so creating it after
        // initRefresh still works. The first load calls loadIntegralList, which passes neither
        // page nor type.
        presenter = new IntegralPresenter(this, this);
        presenter.loadIntegralList();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        listView = findViewById(R.id.listview);
        refreshLayout = findViewById(R.id.refreshLayout);
        findViewById(R.id.convert).setOnClickListener(this);
        pointsText = findViewById(R.id.user_cash_point);
        noDataText = findViewById(R.id.no_data);
        initAdapter();

        allTab = findViewById(R.id.tv1);
        allTab.setOnClickListener(this);
        incomeTab = findViewById(R.id.tv2);
        incomeTab.setOnClickListener(this);
        expenseTab = findViewById(R.id.tv3);
        expenseTab.setOnClickListener(this);

        findViewById(R.id.ll_rule).setOnClickListener(this);
        findViewById(R.id.left_rl).setOnClickListener(this);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after 500 ms without waiting for the response; page goes back
                // to 1 and the current filter is kept.
                refreshLayout.finishRefresh(500);
                page = 1;
                presenter.loadIntegralPage(page, type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer closes the same way. page rises before the request, e.g. from 2 to 3,
                // and showIntegrals never lowers it again.
                refreshLayout.finishLoadMore(500);
                page++;
                presenter.loadIntegralPage(page, type);
            }
        });
    }

    private void initAdapter() {
        adapter = new IntegralAdapter(this);
        listView.setAdapter(adapter);
    }

    void loadData() {
        presenter.loadIntegralPage(page, type);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.convert:
                Intent intent = new Intent(this, WebActivity.class);
                // The "event_url" extra is given the exchange URL.
                intent.putExtra("event_url", presenter.getExchangeUrl());
                startActivity(intent);
                break;
            case R.id.ll_rule:
                // The rules page opens only when getRuleUrl is not empty; otherwise the tap
                // does nothing.
                if (StringUtils.isNotEmpty(presenter.getRuleUrl())) {
                    Intent intent1 = new Intent(this, WebActivity.class);
                    intent1.putExtra("event_url", presenter.getRuleUrl());
                    startActivity(intent1);
                }
                break;
            case R.id.left_rl:
                finish();
                break;
            case R.id.tv1:
                selectTab(allTab);
                // Each tab branch highlights its tab, resets page and sets the filter before
                // loading, so the request carries the new type.
                page = 1;
                type = "";
                loadData();
                break;
            case R.id.tv2:
                selectTab(incomeTab);
                page = 1;
                type = "INCOME";
                loadData();
                break;
            case R.id.tv3:
                selectTab(expenseTab);
                page = 1;
                type = "EXPENSE";
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Every tab is first set back to its unselected shape and grey text, then the given tab gets
     * the yellow form of its own shape and white text. A view whose id is none of tv1–tv3 still
     * turns white but keeps its unselected background.
     */
    void selectTab(TextView textView) {
        allTab.setBackgroundResource(R.drawable.layer_list_right_radius);
        incomeTab.setBackgroundResource(R.drawable.layer_list_tb_radius);
        expenseTab.setBackgroundResource(R.drawable.layer_list_left_radius);

        allTab.setTextColor(getResources().getColor(R.color.black_666));
        incomeTab.setTextColor(getResources().getColor(R.color.black_666));
        expenseTab.setTextColor(getResources().getColor(R.color.black_666));

        switch (textView.getId()) {
            case R.id.tv1:
                textView.setBackgroundResource(R.drawable.layer_list_right_radius_yellow);
                break;
            case R.id.tv2:
                textView.setBackgroundResource(R.drawable.layer_list_tb_radius_yellow);
                break;
            case R.id.tv3:
                textView.setBackgroundResource(R.drawable.layer_list_left_radius_yellow);
                break;
            default:
                break;
        }
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onErrorCode(int errorCode) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showToast(message);
        handleTokenError(this, message);
    }

    @Override
    public void showIntegrals(List<IntegralBean> integralBeans) {
        // The balance is updated from the presenter on every result, including an empty one.
        pointsText.setText(presenter.getCashPoint());
        // A non-empty list goes to the adapter and is shown. An empty one hides the list and shows
        // a message chosen by type, e.g. "INCOME" gets its own text and "" gets the general one.
        if (integralBeans.size() > 0) {
            adapter.setItems(integralBeans);
            adapter.notifyDataSetChanged();
            noDataText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (type.equals("INCOME")) {
                noDataText.setText("您还没有获取过积分");
            } else if (type.equals("EXPENSE")) {
                noDataText.setText("您没有使用过积分");
            } else {
                noDataText.setText("当前没有积分记录");
            }
        }
        // Clearing the key means a later onRestart falls back to the all tab unless the key is set
        // again first.
        SharedPrefsHelper.getInstance(this).putString("integral_state", "");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // type takes the stored value as it is, but only "INCOME" gets its own tab highlighted;
        // every other value, including "EXPENSE", highlights the all tab.
        type = SharedPrefsHelper.getInstance(this).getString("integral_state", "");
        page = 1;
        if (SharedPrefsHelper.getInstance(this).getString("integral_state", "").equals("INCOME")) {
            selectTab(incomeTab);
        } else {
            selectTab(allTab);
        }
        loadData();
    }


    // Lets the content draw behind a transparent (or translucent) status bar
    private void setStatusBar(Activity activity){
        // From API 21 the layout extends under the status bar and the bar colour is made
        // transparent. On API 19–20 the translucent-status flag is added instead, and below 19
        // nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            }
        }
    }
}
