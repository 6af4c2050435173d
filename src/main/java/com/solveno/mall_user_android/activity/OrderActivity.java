/*
 * Shows the user's orders in five swipeable pages (all, unused, shipped, completed, refunded)
 * under a tab strip, with a search box above them. initData builds the five fragments, then
 * initViews wires up the pager, tabs and search views. The fragment list, the tab titles and the
 * index switches in performSearch and onClick all use the same 0–4 order. A search stores the box
 * text in shared preferences under "kw" and reloads only the page on screen. Leaving through the
 * title bar or the back key reopens MainActivity when the stored "main_state" equals 3.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.PagerFragmentAdapter;
import com.solveno.mall_user_android.fragment.CompletedOrderFragment;
import com.solveno.mall_user_android.fragment.OrderListFragment;
import com.solveno.mall_user_android.fragment.OrderRefundedFragment;
import com.solveno.mall_user_android.fragment.OrderUnusedFragment;
import com.solveno.mall_user_android.fragment.PendingReceiptOrderFragment;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    private TextView searchTv;
    private EditText searchEt;
    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabTitles;

    /// 全部订单
    private OrderListFragment allFragment;
    private OrderUnusedFragment unusedFragment;
    private PendingReceiptOrderFragment shippedFragment;
    private CompletedOrderFragment completedFragment;
    private OrderRefundedFragment refundFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first so that setupTitleBar and every findViewById in initData find
        // their views. Moving initData above this line would leave every lookup returning null.
        setContentView(R.layout.activity_order);
        super.onCreate(savedInstanceState);
        initData();
        // Writes the box's starting text over any "kw" left from an earlier visit, so the pages do
        // not open filtered by an old search.
        String kw = searchEt.getText().toString();
        SharedPrefsHelper.getInstance(this).putString("kw", kw);
    }

    @Override
    protected void onLeftClick() {
        // A missing "main_state" counts as 3 here but as 0 in onKeyDown. So with nothing stored,
        // the title-bar back button opens MainActivity and the back key does not.
        int state = SharedPrefsHelper.getInstance(this).getInt("main_state", 3);
        if (state == 3) {
            //重定向
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    protected void initData() {
        setupTitleBar(true, "全部订单", "", 0, null);
        //加载以下页面
        allFragment = new OrderListFragment();
        // The fragments must exist before initViews, because initViewPager puts these fields into
        // the adapter list; built later, the pager would receive nulls.
        unusedFragment = new OrderUnusedFragment();
        shippedFragment = new PendingReceiptOrderFragment();
        completedFragment = new CompletedOrderFragment();
        refundFragment = new OrderRefundedFragment();
        initViews();
    }

    private void initViews() {
        // viewPager is assigned before initTabs, since initViewPager calls setAdapter on it.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        initTabs();
        searchTv = (TextView) findViewById(R.id.search_tv);
        // Clicks go to this activity's onClick, which runs the same search as performSearch.
        searchTv.setOnClickListener(this);
        searchEt = (EditText) findViewById(R.id.search_et);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                // Returns true for every editor action, so the event is consumed even when it is
                // not IME_ACTION_SEARCH and no search runs.
                return true;
            }
        });
    }

    public void performSearch() {
        //收起软键盘
        try {
            // Any failure while hiding the keyboard is swallowed, so the search below still runs.
            InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            systemService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
        String kw = searchEt.getText().toString();
        SharedPrefsHelper.getInstance(OrderActivity.this).putString("kw", kw);
        // Only the visible page is refreshed, by its position in the fragment list. For example,
        // searching "shoe" on the third tab saves "shoe" and calls shippedFragment.reload(). The
        // other pages keep their old results until they are reloaded themselves.
        switch (viewPager.getCurrentItem()) {
            case 0://全部
                allFragment.resetAndLoad();
                break;
            case 1://未使用
                unusedFragment.resetAndLoad();
                break;
            case 2://已发货
                shippedFragment.reload();
                break;
            case 3://已完成
                completedFragment.reload();
                break;
            case 4://已退款
                refundFragment.resetAndLoad();
                break;
        }
    }

    /**
     * 初始化Fragment
     */
    private void initTabs() {
        ((RelativeLayout) findViewById(R.id.et_rl)).setOnClickListener(this);
        // tabLayout must be set before initTabTitles styles it and before initViewPager attaches
        // it to the pager.
        tabLayout = (XTabLayout) findViewById(R.id.tabs);
        //初始化标签
        initTabTitles();
        // Runs after initTabTitles because the adapter takes tabTitles, which is still null until
        // that method fills it.
        initViewPager();
    }

    /**
     * 初始化fragment
     */
    private void initViewPager() {
        // The add order fixes the page index of each fragment: 0 all, 1 unused, 2 shipped, 3
        // completed, 4 refunded. The switches in performSearch and onClick depend on it.
        List<Fragment> fragments = new ArrayList<>();
        //全部
        fragments.add(allFragment);
        //未使用
        fragments.add(unusedFragment);
        //已发货
        fragments.add(shippedFragment);
        //已完成
        fragments.add(completedFragment);
        //已退款
        fragments.add(refundFragment);
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // Any exception while binding the adapter or the tabs is swallowed, leaving the pager or
        // tab strip unbound without a crash.
        try {
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabsFromPagerAdapter(adapter);
        } catch (Exception e) {
        }

    }

    private void initTabTitles() {
        // The first color is for unselected tab text and the second for the selected tab.
        // MODE_FIXED spreads all five tabs across the width without scrolling.
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.bg_main));
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("未使用");
        tabTitles.add("已发货");
        tabTitles.add("已完成");
        tabTitles.add("已退款");
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));

        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only search_tv is handled; any other id falls through. Exceptions anywhere in the
            // search are swallowed by the outer catch.
            switch (v.getId()) {
                case R.id.search_tv:
                    //收起软键盘
                    try {
                        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        systemService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                    }
                    String kw = searchEt.getText().toString();
                    SharedPrefsHelper.getInstance(OrderActivity.this).putString("kw", kw);
                    switch (viewPager.getCurrentItem()) {
                        case 0://全部
                            allFragment.resetAndLoad();
                            break;
                        case 1://未使用
                            unusedFragment.resetAndLoad();
                            break;
                        case 2://已发货
                            shippedFragment.reload();
                            break;
                        case 3://已完成
                            completedFragment.reload();
                            break;
                        case 4://已退款
                            refundFragment.resetAndLoad();
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Here a missing "main_state" counts as 0, so the back key only redirects when 3 was
            // actually stored.
            int state = SharedPrefsHelper.getInstance(this).getInt("main_state", 0);
            if (state == 3) {
                //重定向
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
        // Every key, back included, returns false without calling super.onKeyDown; the back key's
        // exit comes only from the finish() above.
        return false;
    }


}
