/*
 * Adds a typed showList callback to BaseView for list results.
 */
package com.solveno.mall_user_android.view;

import java.util.List;

public interface ItemListView<T> extends BaseView{

    void showList(List<T> data);
}
