/*
 * Loads one event's detail through EventDetailApi after a connectivity check, with the presenter
 * as callback, and passes the returned bean straight to EventDetailView. Unlike most sibling
 * presenters, all four callbacks reach the view: the result, error codes, loading end and error
 * text.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.EventDetailApi;
import com.solveno.mall_user_android.bean.EventDetailBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.EventDetailView;
import com.solveno.mall_user_android.view.ResultView;

public class EventDetailPresenter implements ResultView<EventDetailBean> {
    private EventDetailApi model;
    private EventDetailView view;
    private Context context;

    public EventDetailPresenter(Context context, EventDetailView view) {
        this.context = context;
        this.view = view;
        model = new EventDetailApi(context);
    }

    public void loadEventDetail(String eventId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        model.loadEventDetail(eventId, this);
    }

    @Override
    public void onResult(EventDetailBean eventDetailBean, String msg, int code) {
        // msg and code are ignored; the bean is shown even if null.
        view.showEventDetail(eventDetailBean);
    }

    @Override
    public void onErrorCode(int code) {
        // Any error code becomes 0 before reaching the view.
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
}
