/*
 * Loads and clears the search history shown in a HistoryView, using a SearchHistoryModel created
 * from the constructor's Context. Both requests check the network first; when offline they show
 * the network message and return. Loading passes this presenter as the list callback, so results
 * arrive in showList, and its error, code and loading methods do nothing. Clearing uses a separate
 * callback that forwards only error messages.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.SearchHistoryModel;
import com.solveno.mall_user_android.bean.HistoryBean;
import com.solveno.mall_user_android.utils.CollectionUtils;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.HistoryView;
import com.solveno.mall_user_android.view.ItemListView;

import java.util.List;

public class HistoryPresenter implements ItemListView<HistoryBean> {

    private SearchHistoryModel model;
    private Context context;
    private HistoryView view;

    public HistoryPresenter(Context context, HistoryView view) {
        this.context = context;
        this.view = view;
        model = new SearchHistoryModel(context);

    }

    /**
     * 加载历史
     */
    public void loadHistory() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        model.fetchSearchHistory(this);
    }

    /**
     * 删除历史
     */
    public void clearHistory() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        model.clearSearchHistory(new DataView() {
            @Override
            public void showData(Object data) {
                // A successful clear reports onHistoryEmpty, which differs from the
                // onHistoryCleared that showList sends for an empty load.
                view.onHistoryEmpty();
            }

            @Override
            public void onErrorCode(int code) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Errors, error codes and loading end from the history load are not passed to the view.
     */
    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showList(List<HistoryBean> data) {
        // A list that CollectionUtils.isNotEmpty accepts is shown; otherwise, e.g. a load
        // returning no entries, the view gets onHistoryCleared.
        if (CollectionUtils.isNotEmpty(data)) {
            view.showHistory(data);
        } else {
            view.onHistoryCleared();
        }
    }
}
