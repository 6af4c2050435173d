/*
 * Callbacks SearchPresenter drives: the search result bean and the network message.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.SearchResultBean;

public interface SearchResultView extends BaseView {

    void showSearchResult(SearchResultBean data);

    void showMessage(String msg);

}
