/*
 * Shows the user's liked products as a paged list with pull-to-refresh and pull-up load-more.
 * onCreateView inflates the layout, wires the refresh listeners and the adapter, and requests the
 * first page. Every request goes through loadGoods, whose callback parses the JSON reply and
 * appends the products to itemBeans, the same list the CollectAdapter is given. pageIndex is the
 * page counter shared by the listeners and the callback: refresh resets it to 1 and clears
 * itemBeans, load-more raises it, and a failed request for the current page lowers it again. When
 * page 1 yields no products, an empty-state layout replaces the list.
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
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.CollectAdapter;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.BaseListBean;
import com.solveno.mall_user_android.bean.GoodsItemBean;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LikeGoodsFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    private CollectAdapter adapter;
    private SmartRefreshLayout srl;
    /**
     * Page last requested; starts at 1 and is compared by the callback so only a failure for the
     * current page undoes the step.
     */
    private int pageIndex = 1;
    /**
     * Holds every page loaded since the last refresh; the adapter receives this same list, so
     * appending to it and notifying the adapter redraws the rows.
     */
    private List<GoodsItemBean> itemBeans = new ArrayList<>();
    private RelativeLayout noDataLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_like_goods, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        noDataLayout = rootView.findViewById(R.id.no_data);
        // The empty state starts hidden; loadGoods decides when to show it.
        noDataLayout.setVisibility(View.GONE);
        TextView no_data_tv = rootView.findViewById(R.id.no_data_tv);
        no_data_tv.setText("还没有商品～");
        TextView home_tv = rootView.findViewById(R.id.home_tv);
        // The home link in the shared empty-state layout is not offered on this screen.
        home_tv.setVisibility(View.GONE);
        listView = rootView.findViewById(R.id.listview);
        srl = rootView.findViewById(R.id.refreshLayout);
        initRefresh();
        initAdapter();
    }

    private void initRefresh() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator closes after 500 ms whether or not the request has
                // returned.
                refreshLayout.finishRefresh(500);
                pageIndex = 1;
                // The list is emptied before the reload so page 1 starts from nothing; the page-1
                // success branch clears it again.
                itemBeans.clear();
                loadGoods(pageIndex);
            }
        });
        // Load-more asks for the next page; a failed request steps the page counter back.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                pageIndex = pageIndex + 1;
                loadGoods(pageIndex);
            }
        });
    }

    private void initAdapter() {
        adapter = new CollectAdapter(getActivity());
        listView.setAdapter(adapter);
        // The first page is requested as soon as the adapter is attached, with pageIndex still at
        // 1.
        loadGoods(pageIndex);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sends one GET with a single "page" parameter; the final page argument is captured by the
     * callback so its reply can be checked against the current pageIndex.
     */
    public void loadGoods(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        HttpUtils.requestGet(context, "https://api.shop.example/api/starpye/app/v1/user/praise/product", params,
                new AbsCallback<BaseBean<BaseListBean<GoodsItemBean>>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(BaseBean<BaseListBean<GoodsItemBean>> responseData, Call call, Response response) {
                if (null != responseData) {
                    Boolean code = responseData.getResult();
                    if (code == ApiCode.SUCCESS) {
                        // On a successful result, page 1 replaces the list contents while later
                        // pages append to them.
                        if (page == 1) {
                            itemBeans.clear();
                            // Page 1 first switches to the empty state, and the check below
                            // switches back once any product is present.
                            srl.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                        if (page != 1) {
                            // An empty later page only shows a toast; the append below then adds
                            // nothing.
                            if (responseData.getData().getProducts().size() < 1) {
                                showToast("没有更多数据了～");
                            }
                        }
                        itemBeans.addAll(responseData.getData().getProducts());
                        adapter.setItems(itemBeans);
                        // Worked case: page 1 with 0 products leaves the empty state showing; page
                        // 1 with 5 products shows the list and notifies the adapter.
                        if (itemBeans.size() > 0) {
                            srl.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        handleTokenError(context, responseData.getMessage());
                        showToast(StringUtils.isNotEmpty(responseData.getMessage()) ? responseData.getMessage() : "");
                        // Only a reply for the page the counter still points at steps it back.
                        // After load-more moves pageIndex from 2 to 3, a failed page 3 returns it
                        // to 2. If a refresh has already reset it to 1, nothing changes.
                        if (page == pageIndex && page > 1) pageIndex--;
                    }
                }
            }

            @Override
            public BaseBean<BaseListBean<GoodsItemBean>> convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                // A response body can be read only once, so it is read fully into a string here.
                String responseData = response.body().string();
                Type type = new TypeToken<BaseBean<BaseListBean<GoodsItemBean>>>() {
                }.getType();
                return gson.fromJson(responseData, type);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request shows the exception message and leaves the list unchanged; a
                // failed load-more is asked for again on the next pull.
                showToast(e.getMessage());
                if (page == pageIndex && page > 1) pageIndex--;
            }

            @Override
            public void onAfter(@Nullable BaseBean<BaseListBean<GoodsItemBean>> responseData, @Nullable Exception e) {
                super.onAfter(responseData, e);
            }
        });
    }
}
