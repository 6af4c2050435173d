package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.ActionResultView;
import com.solveno.mall_user_android.view.ResultView;
import com.solveno.mall_user_android.api.AccountModel;

/**
 * Saves and deletes addresses through AccountModel.requestRegister, with a leading int picking the
 * action.
 */
public class AddressEditPresenter implements ResultView {

    private AccountModel model;
    private Context context;
    private ActionResultView view;

    public AddressEditPresenter(Context context, ActionResultView view) {
        this.context = context;
        this.view = view;
        model = new AccountModel(context);
    }

    /**
     * 删除地址
     *
     * @param id
     */
    public void deleteAddress(String id) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        // Action 0 here, and its result goes to a separate callback that reports a refresh, not
        // onDeleteSuccess.
        model.requestRegister(0, id, "", "", new ResultView() {
            @Override
            public void onResult(Object resultBean, String type, int code) {
                view.onRefreshSuccess();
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
     * 保存地址
     *
     * @param id
     * @param hz
     * @param detail
     */
    public void saveAddress(String id, String hz, String detail) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        // Action 1 routes the result into this class's onResult, which picks the view callback by
        // code.
        model.requestRegister(1, id, hz, detail, this);
    }

    /**
     * Error codes and loading end are ignored, so the view's loading state isn't cleared here.
     */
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

    @Override
    public void onResult(Object resultBean, String type, int code) {
        // Maps the result code: 0 reports save, 1 reports delete; any other code shows nothing.
        switch (code) {
            case 0:
                view.onSaveSuccess();
                break;
            case 1:
                view.onDeleteSuccess();
                break;
        }
    }
}
