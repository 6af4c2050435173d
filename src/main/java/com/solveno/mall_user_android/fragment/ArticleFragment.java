/*
 * Shows a paged list of the articles the user has liked, fetched from the praise/article endpoint.
 * Creating the view wires the pull-to-refresh layout and the adapter, and setting up the adapter
 * sends the first request for page 1. Refresh and load-more both go through loadPraisedArticles,
 * which parses the JSON reply with Gson and then either rebuilds articleList (page 1) or extends
 * it, and hands the whole list to the adapter. The listeners and the request callbacks share
 * pageNum, and the callbacks roll it back when a later page fails.
 */
package com.solveno.mall_user_android.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.LikeArticleAdapter;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.BaseListBean;
import com.solveno.mall_user_android.bean.GoodsItemBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 点赞过的美文列表
 */
public class ArticleFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    private LikeArticleAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout noDataLayout;


    /**
     * Number of the last page requested: 1 after creation or refresh, and one higher after each
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Holds every page loaded since the last refresh and is the list the adapter receives; a
     * successful page-1 reply clears it before adding.
     */
    private List<GoodsItemBean> articleList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_like_goods, null);
        initView();
        return rootView;
    }

    private void initView() {
        noDataLayout = rootView.findViewById(R.id.no_data);
        // Stays hidden until a page-1 reply arrives; an empty page 1 then leaves it showing.
        noDataLayout.setVisibility(View.GONE);

        TextView hintText = rootView.findViewById(R.id.no_data_tv);
        hintText.setText("还没有美文～");

        TextView bottomText = rootView.findViewById(R.id.home_tv);
        bottomText.setVisibility(View.GONE);

        listView = rootView.findViewById(R.id.listview);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        initRefresh();
        initAdapter();
    }

    /**
     * 初始化下拉刷新视图
     */
    private void initRefresh() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after 500 ms whatever the request does, so the
                // spinner never waits on the network.
                refreshLayout.finishRefresh(500);
                //重置pageNum
                pageNum = 1;
                // Empties the list at once, and a successful page-1 reply clears it again before
                // appending, so the refreshed list holds only the new first page.
                articleList.clear();
                loadPraisedArticles(pageNum);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances pageNum and fetches that page; its results are appended to
                // articleList, and a failure steps pageNum back.
                refreshLayout.finishLoadMore(500);
                ++pageNum;
                loadPraisedArticles(pageNum);
            }
        });
    }

    private void initAdapter() {
        adapter = new LikeArticleAdapter(getActivity());
        listView.setAdapter(adapter);
        // The first page-1 fetch runs here, after the adapter is attached, so the reply has a list
        // to fill.
        loadPraisedArticles(pageNum);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * `page` is captured by the callbacks so they can compare it with pageNum, which may have
     * changed before the reply arrives.
     */
    public void loadPraisedArticles(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        String url = "https://api.shop.example/api/starpye/app/v1/user/praise/article";

        HttpUtils.requestGet(context, url, params, new AbsCallback<BaseBean<BaseListBean<GoodsItemBean>>>() {

            @Override
            public void onSuccess(BaseBean<BaseListBean<GoodsItemBean>> data, Call call, Response response) {
                try {
                    // A null result ends handling without touching the list or pageNum.
                    if (data == null) {
                        return;
                    }
                    if (data.getResult() == ApiCode.SUCCESS) {
                        // For page 1 the views switch to the empty state first; the size check
                        // after the append switches them back only if something was loaded.
                        if (page == 1) {
                            articleList.clear();
                            refreshLayout.setVisibility(View.GONE);//页面视图
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                        //判断是否加载完
                        if (page != 1 && data.getData().getArticles().size() < 1) {
                            // Only later pages report the end: an empty page 2 gives this toast,
                            // while an empty page 1 just leaves the no-data view.
                            showToast("没有更多数据了～");
                        }
                        // If data or its article list is missing, the exception is caught below
                        // and articleList keeps its earlier contents.
                        articleList.addAll(data.getData().getArticles());
                        adapter.setData(articleList);
                        if (articleList.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);//页面视图
                            noDataLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        handleTokenError(context, data.getMessage());
                        // Falls back to an empty toast text when the server sends no message.
                        showToast(StringUtils.isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                        // A failed load-more is asked for again on the next pull.
                        if (page == pageNum && page > 1) pageNum--;
                    }
                } catch (Exception e) {
                    // Any exception during handling is printed and swallowed, so a malformed reply
                    // leaves the screen as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public BaseBean<BaseListBean<GoodsItemBean>> convertSuccess(Response response) throws Exception {
                // Reads the whole body as text and maps it through a TypeToken, which keeps the
                // nested generic type that a plain class literal would lose.
                String body = response.body().string();
                return new Gson()
                        .fromJson(body, new TypeToken<BaseBean<BaseListBean<GoodsItemBean>>>() {
                        }.getType());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showToast(e.getMessage());
                // Same rollback as for a failed result code: with pageNum 3 and an error for page
                // 3, pageNum drops to 2 and the next pull asks for 3 again; an error for page 1 or
                // for an older page changes nothing.
                if (page == pageNum && page > 1) pageNum--;
            }

            @Override
            public void onAfter(@Nullable BaseBean<BaseListBean<GoodsItemBean>> listBaseBean, @Nullable Exception e) {
                super.onAfter(listBaseBean, e);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }
        });
    }

}
