/*
 * Loads the user's favorited articles page by page and keeps a running list that grows as later
 * pages arrive. Each call sends a GET with the page number and a keyword. On a success result,
 * page 1 replaces the stored list and any other page appends to it, and then the whole list is
 * passed to the ItemListView. Calls should be made in page order, because the code only tells page
 * 1 apart from every other page.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.BaseListBean;
import com.solveno.mall_user_android.bean.GoodsItemBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ItemListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FavoriteArticleRepository {
    private Context context;
    /**
     * Articles gathered across pages; the same list instance is passed to showList on every
     * success.
     */
    private List<GoodsItemBean> articles;
    public FavoriteArticleRepository(Context context) {
        this.context=context;
        articles=new ArrayList<>();
    }
    public void loadFavoriteArticles(final int pageIndex, String kw, final ItemListView view){
        Map<String,String>data=new HashMap<>();
        data.put("page",String.valueOf(pageIndex));
        data.put("kw", kw);
        HttpUtils.requestGet(this.context, "https://api.shop.example/api/store/app/v1/user/favorite/article", data, new AbsCallback<BaseBean<BaseListBean<GoodsItemBean>>>() {
            // converts the response body
            @Override
            public BaseBean<BaseListBean<GoodsItemBean>> convertSuccess(Response response) throws Exception {
                String json=response.body().string();
                return new Gson().fromJson(json,new TypeToken<BaseBean<BaseListBean<GoodsItemBean>>>(){}.getType());
            }
            // request succeeded
            @Override
            public void onSuccess(BaseBean<BaseListBean<GoodsItemBean>> obj, Call call, Response response) {
                if (obj!=null){
                    if (obj.getResult()== ApiCode.SUCCESS){
                        // Page 1 starts a new result set, so articles from earlier requests are
                        // dropped before the new ones are added.
                        if (pageIndex==1)
                            articles.clear();
                        // An empty page after the first means there is nothing more to load. For
                        // example, page 3 with zero articles shows the fixed message, and the
                        // unchanged list is still shown below. An empty page 1 shows no message,
                        // only an empty list.
                        if (pageIndex!=1&&obj.getData().getArticles().size()<1){
                            view.showError("没有更多数据了～");
                        }
                        articles.addAll(obj.getData().getArticles());
                        view.showList(articles);
                    }else {
                        view.showError(StringUtils.isNotEmpty(obj.getMessage())?obj.getMessage():"");
                    }
                }
            }
            // request failed
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
            // request finished
            @Override
            public void onAfter(@Nullable BaseBean<BaseListBean<GoodsItemBean>> baseBean, @Nullable Exception e) {
                super.onAfter(baseBean, e);
                view.hideLoading();
            }
            // request about to start
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }
        });
    }
}
