/*
 * Search results screen that reads a keyword from the "content" extra and runs
 * SearchPresenter.search. It shows the matching goods and articles in two list views backed by
 * GoodsAdapter and ArticleAdapter. A new search from the box, by search key or search text,
 * overwrites the keyword field before calling the presenter. showSearchResult then refills both
 * adapters and writes the "more" captions from that keyword. Tapping a row opens goods or article
 * details by id. The two "more" rows open ArticalActivity with the current keyword.
 */
package com.solveno.mall_user_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.SearchResultBean;
import com.solveno.mall_user_android.listadapters.ArticleAdapter;
import com.solveno.mall_user_android.listadapters.GoodsAdapter;
import com.solveno.mall_user_android.presenter.SearchPresenter;
import com.solveno.mall_user_android.view.SearchResultView;
import com.solveno.mall_user_android.widget.ListViewForScrollView;

public class SearchTwoListActivity extends BaseActivity implements SearchResultView {


    private GoodsAdapter goodsAdapter;
    private ArticleAdapter articleAdapter;
    private ListViewForScrollView goodsList, articleList;


    private LinearLayout backLayout, deleteLayout;
    private EditText searchInput;
    private SearchPresenter presenter;
    private TextView goodsMoreView,articleMoreView;
    /**
     * The current keyword is shared state. The captions in showSearchResult and the "more" intents
     * read it, so it is updated before each presenter.search call.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_search_two_list);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {

        // Reads the keyword that SearchActivity put under "content".
        keyword = getIntent().getExtras().getString("content");
        searchInput = (EditText) findViewById(R.id.search_et);
        searchInput.setOnEditorActionListener(createEditorListener());
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(this);
        deleteLayout = (LinearLayout) findViewById(R.id.delete_ll);
        deleteLayout.setOnClickListener(this);

        TextView searchTv = (TextView) findViewById(R.id.search_tv);
        searchTv.setOnClickListener(this);



        goodsList = (ListViewForScrollView) findViewById(R.id.listview_goods);
        articleList = (ListViewForScrollView) findViewById(R.id.listview_artical);

        RelativeLayout goodsMore = (RelativeLayout) findViewById(R.id.goods_more);
        goodsMore.setOnClickListener(this);
        RelativeLayout articalMore = (RelativeLayout) findViewById(R.id.artical_more);
        articalMore.setOnClickListener(this);

        // The adapters must exist before the first search result arrives, so the lists are set up
        // before presenter.search is called.
        setupLists();
        goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent it = new Intent(SearchTwoListActivity.this,GoodsDetailsActivity.class);
                // The goods id is converted to a String before it is passed as "item_id".
                it.putExtra("item_id", String.valueOf(((SearchResultBean.ItemBean) adapterView.getItemAtPosition(position)).getItem_id()));
                startActivity(it);
            }
        });
        articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent it = new Intent(SearchTwoListActivity.this,ArticalDetailsActivity2.class);
                it.putExtra("item_id", ((SearchResultBean.ArticleBean) adapterView.getItemAtPosition(position)).getArticle_id());
                startActivity(it);
            }
        });
        presenter = new SearchPresenter(this,this);
        // Runs the first search for the keyword passed in, without waiting for user input.
        presenter.search(keyword);

        goodsMoreView = (TextView) findViewById(R.id.other_goods);
        articleMoreView = (TextView) findViewById(R.id.other_article);
        // Shows the passed keyword in the box so the user can edit it and search again.
        searchInput.setText(keyword);
    }

    private void setupLists() {
        goodsAdapter = new GoodsAdapter(this);
        goodsList.setAdapter(goodsAdapter);
        articleAdapter = new ArticleAdapter(this);
        articleList.setAdapter(articleAdapter);
        articleList.setListViewHeightBasedOnChildren(articleList);

    }


    @Override
    public void onClick(View v) {

        try {
            switch (v.getId()) {
                case R.id.back_ll:
                    finish();
                    break;

                case R.id.goods_more:
                    Intent itGoods = new Intent(SearchTwoListActivity.this, ArticalActivity.class);
                    itGoods.putExtra("kw", keyword);
                    // Both "more" rows open the same ArticalActivity. Only the "key" label
                    // differs: this one for goods, the other for articles.
                    itGoods.putExtra("key", "商品");
                    startActivity(itGoods);
                    break;
                case R.id.search_tv:
                    // Stores the trimmed box text as the new keyword before searching, so the
                    // captions and "more" links match the new results.
                    keyword = searchInput.getText().toString().trim();
                    presenter.search(keyword);
                    break;
                case R.id.artical_more:
                    Intent itArticle = new Intent(SearchTwoListActivity.this, ArticalActivity.class);
                    itArticle.putExtra("kw", keyword);
                    itArticle.putExtra("key", "美文");
                    startActivity(itArticle);
                    break;
                case R.id.delete_ll:
                    searchInput.setText("");
                    break;

            }
        } catch (Exception e) {

        }
    }
    private TextView.OnEditorActionListener createEditorListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSearchAction(actionId);
                // Consumes every editor action. Only the search action triggers a query, in
                // onSearchAction.
                return true;
            }
        };
    }
    private void onSearchAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
             keyword = searchInput.getText().toString().trim();
            presenter.search(keyword);
        }
    }

    @Override
    public void onErrorCode(int errcode) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        handleTokenError(this,errorMsg);
    }

    @Override
    public void showSearchResult(SearchResultBean result) {
        // Both adapters get their new lists before being notified, so each list redraws once with
        // the new data.
        goodsAdapter.setItems(result.getItem());
        articleAdapter.setItems(result.getArticle());
        goodsAdapter.notifyDataSetChanged();
        articleAdapter.notifyDataSetChanged();
        // Picks the caption from the result count. For example, keyword "tea" with 3 goods gets
        // the view-more caption, and 0 goods gets the not-found caption, both quoting "tea".
        if (result.getItem().size() > 0){
            goodsMoreView.setText("查看更多“"+keyword+"”相关商品");
        }else {
            goodsMoreView.setText("未发现“"+keyword+"”相关商品");
        }
        if (result.getArticle().size() > 0){
            articleMoreView.setText("查看更多“"+keyword+"”相关美文");
        }else {
            articleMoreView.setText("未发现“"+keyword+"”相关美文");

        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
