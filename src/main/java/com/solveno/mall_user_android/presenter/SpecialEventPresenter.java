/*
 * Loads special event data through SpecialEventLoader and passes it to a SpecialEventView.
 * loadSpecialEvent checks the network first and, when offline, shows the network message and
 * returns. Otherwise this presenter is the DataView callback, so showData delivers the bean to
 * showSpecialEvent.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.SpecialEventLoader;
import com.solveno.mall_user_android.bean.SpecialEventBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.SpecialEventView;

public class SpecialEventPresenter implements DataView<SpecialEventBean> {

    private SpecialEventLoader model;
    private Context context;
    private SpecialEventView view;

    public SpecialEventPresenter(Context context, SpecialEventView view) {
        this.context = context;
        this.view = view;
        model = new SpecialEventLoader(context);
    }

    /**
     * 加载专题数据
     */
    public void loadSpecialEvent() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        model.loadSpecialEvent(this);
    }

    @Override
    public void onErrorCode(int code) {
        // Any error code reaches the view as 0; messages and loading end are forwarded unchanged.
        view.onErrorCode(0);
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
    public void showData(SpecialEventBean data) {
        view.showSpecialEvent(data);
    }
}
