/*
 * Loads paged, keyword-filtered items through FavoriteArticleRepository after a connectivity
 * check, with the presenter as the callback, and hands each result list to the GoodsListView. The
 * two load methods differ only in whether the view is signalled first. Loading end and errors also
 * reach the view, while incoming error codes are ignored.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.FavoriteArticleRepository;
import com.solveno.mall_user_android.bean.GoodsItemBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.GoodsListView;
import com.solveno.mall_user_android.view.ItemListView;

import java.util.List;

public class GoodsItemPresenter implements ItemListView<GoodsItemBean> {
    private GoodsListView view;
    private FavoriteArticleRepository model;
    private Context context;

    public GoodsItemPresenter(Context context, GoodsListView view) {
        this.context = context;
        this.view = view;
        model = new FavoriteArticleRepository(context);
    }

    public void loadGoodsItems(int page, String keyWord) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // Only a first load calls the view's onErrorCode(0) before sending; loadMoreGoodsItems
        // sends the same request without it.
        view.onErrorCode(0);
        model.loadFavoriteArticles(page, keyWord, this);
    }


    public void loadMoreGoodsItems(int page, String keyWord) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        model.loadFavoriteArticles(page, keyWord, this);

    }


    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void showList(List<GoodsItemBean> list) {
        // Each page's list goes to showGoodsList as received; pages are not merged here.
        view.showGoodsList(list);
    }
}
