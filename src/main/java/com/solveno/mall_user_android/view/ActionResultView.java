package com.solveno.mall_user_android.view;

/**
 * Callbacks for save, delete and refresh outcomes plus short messages.
 */
public interface ActionResultView extends BaseView {

    /**
     * 具体提示，如保存成功
     * @param msg
     */
    void showMessage(String msg);

    void onSaveSuccess();

    void onDeleteSuccess();

    void onRefreshSuccess();

}
