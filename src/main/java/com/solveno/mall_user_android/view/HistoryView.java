/*
 * Callbacks HistoryPresenter drives: the history list, the network message, and separate outcomes
 * for an empty load and a clear.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.HistoryBean;

import java.util.List;

public interface HistoryView extends BaseView {

    void showHistory(List<HistoryBean> data);

    void showMessage(String msg);

    void onHistoryCleared();

    void onHistoryEmpty();

}
