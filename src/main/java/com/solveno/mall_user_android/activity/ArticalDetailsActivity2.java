/*
 * Shows one article loaded through ArticlePresenter: title, cover, HTML body in a WebView, the
 * avatars of users who praised it, an optional linked goods item and recommended articles.
 * onCreate reads the article id from the "item_id" extra, builds the views and asks the presenter
 * to load; showArticleDetails then fills everything and seeds the praise and favorite state.
 * Praise toggles go through the presenter and come back as onPraiseSuccess or onPraiseCancelled,
 * while favorite toggles call ArticleApi directly and update from its ResultView callback. The
 * fields isPraise, praiseCount and isFavorite hold the on-screen state between these callbacks.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.ArticleRecommendAdapter;
import com.solveno.mall_user_android.api.ArticleApi;
import com.solveno.mall_user_android.bean.ArticalDetailsModel;
import com.solveno.mall_user_android.databinding.ActivityArticalDetails2Binding;
import com.solveno.mall_user_android.presenter.ArticlePresenter;
import com.solveno.mall_user_android.utils.ScreenUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ArticleDetailsView;
import com.solveno.mall_user_android.view.ResultView;

/**
 * 文章详情：正文、点赞的人、关联商品、推荐文章，可点赞
 */
public class ArticalDetailsActivity2 extends BaseActivity implements ArticleDetailsView {

    private ActivityArticalDetails2Binding binding;
    private Context context;
    private ArticlePresenter presenter;
    private ArticleRecommendAdapter recommendAdapter;
    /**
     * articleId is replaced in onCreate by the "item_id" extra, which is null when the extra is
     * absent; goodsId stays empty until a load returns a goods item with an id.
     */
    private String articleId = "";
    private String goodsId = "";
    /**
     * Local mirror of the server's praise and favorite state; each toggle sends the opposite of
     * the current value, and the value changes only when a callback confirms it.
     */
    private boolean isPraise = false;
    private boolean isFavorite = false;
    private int praiseCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate and initViews because setupTitleBar in
        // BaseActivity looks up the title bar views with findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_artical_details2);
        super.onCreate(savedInstanceState);
        context = this;
        articleId = getIntent().getStringExtra("item_id");
        presenter = new ArticlePresenter(context, this);
        initViews();
        presenter.loadArticle(articleId);
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    private void initViews() {
        setupTitleBar(true, "文章详情", "", 0, null);
        binding.webView.getSettings().setJavaScriptEnabled(true);

        // The adapter starts with no data; showArticleDetails fills it through replaceData.
        recommendAdapter = new ArticleRecommendAdapter(context, null, false);
        binding.recyclerViewArtical.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerViewArtical.setNestedScrollingEnabled(false);
        binding.recyclerViewArtical.setAdapter(recommendAdapter);

        // All four rows share this activity as listener; onClick tells them apart by identity
        // against the binding fields.
        binding.headLl.setOnClickListener(this);
        binding.praiseLl.setOnClickListener(this);
        binding.goodsDetailsLl.setOnClickListener(this);
        binding.collectLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v == binding.headLl) {
            // 赞过的人
            intent = new Intent(context, PraiseActivity.class);
            intent.putExtra("item_id", articleId);
            startActivity(intent);
        } else if (v == binding.praiseLl) {
            // Sends "UNPRAISE" when already praised and "PRAISE" otherwise; the counter and icon
            // change only in onPraiseSuccess or onPraiseCancelled, not here.
            presenter.praiseArticle(articleId, isPraise ? "UNPRAISE" : "PRAISE");
        } else if (v == binding.collectLl) {
            collectArticle();
        } else if (v == binding.goodsDetailsLl) {
            // Does nothing until a load has set goodsId, which happens only when the article has
            // goods with a non-empty item_id.
            if (StringUtils.isNotEmpty(goodsId)) {
                intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("key", "商品");
                intent.putExtra("item_id", goodsId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void showArticleDetails(ArticalDetailsModel data) {
        binding.title.setText(data.getGoods_article_title());
        binding.author.setText(data.getArticle_author());
        binding.time.setText(data.getCreated_at());
        binding.readsCount.setText(data.getReads_count());
        Glide.with(context).load(data.getArticle_image()).into(binding.img);
        binding.webView.loadDataWithBaseURL(null, data.getHtml(), "text/html", "utf-8", null);

        isPraise = data.getPraise() != null && data.getPraise();
        // An empty or null count gives 0; otherwise the string is parsed, so "12" gives 12, and a
        // non-numeric value would throw NumberFormatException.
        praiseCount = StringUtils.isNotEmpty(data.getPraise_count()) ? Integer.parseInt(data.getPraise_count()) : 0;
        showPraise();
        isFavorite = data.getFavorite() != null && data.getFavorite();
        showCollect();

        // 点赞的人头像
        binding.flowLayout.removeAllViews();
        // The avatar row is emptied just before this so a reload does not append a second set;
        // each avatar is a square whose side comes from ScreenUtils.dp2px for 30, computed once
        // for the loop.
        if (data.getPraise_user_avatar() != null) {
            int size = ScreenUtils.dp2px(context, 30);
            for (int i = 0; i < data.getPraise_user_avatar().size(); i++) {
                ImageView avatar = new ImageView(context);
                avatar.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
                Glide.with(context).load(data.getPraise_user_avatar().get(i)).into(avatar);
                binding.flowLayout.addView(avatar);
            }
        }

        if (data.getGoods() != null && StringUtils.isNotEmpty(data.getGoods().getItem_id())) {
            goodsId = data.getGoods().getItem_id();
            binding.goodsTitle.setText(data.getGoods().getGoods_title());
            binding.goodsPrice.setText("¥" + data.getGoods().getPrice());
            Glide.with(context).load(data.getGoods().getGoods_image()).into(binding.goodsImg);
            binding.goodsDetailsLl.setVisibility(View.VISIBLE);
        } else {
            binding.goodsDetailsLl.setVisibility(View.GONE);
        }

        if (data.getRecommend_articles() != null) {
            recommendAdapter.replaceData(data.getRecommend_articles());
        }
    }

    private void showPraise() {
        // With praiseCount 5 the label reads "5人赞过" and the counter "5".
        binding.praiseNum.setText(praiseCount + "人赞过");
        binding.praise.setText(String.valueOf(praiseCount));
        binding.imgPraise.setImageResource(isPraise ? R.mipmap.dianzan_dianji : R.mipmap.dianzan_weidianji);
    }

    private void showCollect() {
        binding.collect.setText(isFavorite ? "已收藏" : "收藏");
        binding.imgCollect.setImageResource(isFavorite ? R.mipmap.xuanzhong : R.mipmap.weixuanzhong);
    }

    /**
     * 收藏/取消收藏文章
     */
    private void collectArticle() {
        // isFavorite is set from the type string handed to onResult, so anything other than
        // "FAVORITE" leaves the article shown as not favorited.
        new ArticleApi(context).markArticle(articleId, isFavorite ? "UNFAVORITE" : "FAVORITE", new ResultView() {
            @Override
            public void onResult(Object resultBean, String type, int code) {
                isFavorite = "FAVORITE".equals(type);
                showCollect();
                showToast(isFavorite ? "收藏成功" : "已取消收藏");
            }

            @Override
            public void onErrorCode(int code) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {
                // Qualified with the activity so it reaches the activity's showError, which also
                // runs the token check, instead of calling this ResultView's own method.
                ArticalDetailsActivity2.this.showError(msg);
            }
        });
    }

    @Override
    public void onPraiseSuccess() {
        isPraise = true;
        // The count is adjusted locally, without reloading the article.
        praiseCount++;
        showPraise();
        showToast("点赞成功");
    }

    @Override
    public void onPraiseCancelled() {
        isPraise = false;
        if (praiseCount > 0) praiseCount--;
        showPraise();
        showToast("已取消点赞");
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // A token-revoked message also opens the login page.
        handleTokenError(this, msg);
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }
}
