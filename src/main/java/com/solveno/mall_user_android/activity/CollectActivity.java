/*
 * Shows a paged, searchable list of goods items supplied by GoodsItemPresenter, which reports back
 * through showGoodsList. pageNum is the shared state: refresh, search submission, the search
 * button and emptying the search box reset it to 1, load-more increments it, and loadData sends it
 * with the trimmed search text. An empty first page swaps the list for a no-data layout.
 */
package com.solveno.mall_user_android.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.ArticleListAdapter;
import com.solveno.mall_user_android.bean.GoodsItemBean;
import com.solveno.mall_user_android.presenter.GoodsItemPresenter;
import com.solveno.mall_user_android.view.GoodsListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CollectActivity extends BaseActivity implements GoodsListView {
    private ListView listView;
    GoodsItemPresenter presenter;
    private ArticleListAdapter adapter;
    private int pageNum = 1;
    private LinearLayout deleteLayout;
    private EditText searchEdit;
    private RelativeLayout noDataLayout;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collect);
        super.onCreate(savedInstanceState);
        initView();
        // The first load asks for page 1 with an empty keyword through loadGoodsItems; every later
        // load goes through loadData and loadMoreGoodsItems.
        presenter.loadGoodsItems(1, "");
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initView() {
        setupTitleBar(true, "我的收藏", "", 0, null);
        // The presenter is created first so it exists before onCreate starts the initial load.
        presenter = new GoodsItemPresenter(this, this);
        noDataLayout = (RelativeLayout) findViewById(R.id.no_data);
        TextView tips = (TextView) findViewById(R.id.no_data_tv);
        tips.setText("未发现您的收藏～");
        ((TextView) findViewById(R.id.home_tv)).setVisibility(View.GONE);
        searchEdit = (EditText) findViewById(R.id.search_et);
        searchEdit.setOnEditorActionListener(createEditorActionListener());
        deleteLayout = (LinearLayout) findViewById(R.id.delete_ll);
        deleteLayout.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        initRefresh();
        initAdapter();
        searchEdit.addTextChangedListener(createSearchWatcher());
        findViewById(R.id.search_tv).setOnClickListener(this);
    }

    private void updateDeleteVisibility() {
        // Emptying the text, including via the delete button, which sets it to "", hides that
        // button and reloads page 1 unfiltered; non-empty text only shows the button and waits for
        // an explicit search.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            deleteLayout.setVisibility(View.GONE);
            pageNum = 1;
            loadData();
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The indicator closes after a 500 ms delay, independent of when the reload
                // answers.
                refreshLayout.finishRefresh(500);
                pageNum = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                // After two load-mores from a fresh list pageNum is 3, so loadData requests page 3
                // with the current search text.
                pageNum += 1;
                loadData();
            }
        });
    }

    private TextWatcher createSearchWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs both before and after each edit, so the check sees the old text first and
                // the new text second; deleting a one-letter query shows the button, then hides it
                // and reloads.
                updateDeleteVisibility();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteVisibility();
            }
        };
    }

    private TextView.OnEditorActionListener createEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                handleEditorAction(actionId);
                // Returning true consumes every editor action, but only IME_ACTION_SEARCH triggers
                // a load.
                return true;
            }
        };
    }

    private void handleEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            pageNum = 1;
            loadData();
        }
    }

    private void initAdapter() {
        adapter = new ArticleListAdapter(this, 1, new ArticleListAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(GoodsItemBean bean) {

            }
        });
        listView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.delete_ll:
                    // Clearing the field fires the text watcher, which hides this button and
                    // reloads page 1.
                    searchEdit.setText("");
                    break;
                case R.id.search_tv:
                    pageNum = 1;
                    loadData();
                    break;

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onErrorCode(int id) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String error) {
        dismissLoading();
        showToast(error);
        handleTokenError(this, error);
    }

    void loadData() {
        // The text is trimmed, so a query of only spaces is sent as an empty keyword.
        presenter.loadMoreGoodsItems(pageNum, searchEdit.getText().toString().trim());
    }

    @Override
    public void showGoodsList(List<GoodsItemBean> goodsItemBeans) {
        // The no-data view appears only for an empty first page; an empty later page takes the
        // else branch and is passed to the adapter as it is.
        if (pageNum == 1 && goodsItemBeans.size() < 1) {
            noDataLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            adapter.setItems(goodsItemBeans);
            adapter.notifyDataSetChanged();

            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);

    }
}
