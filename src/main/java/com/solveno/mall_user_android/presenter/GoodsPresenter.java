/*
 * Loads goods or article lists, categories and labels through one GoodsRepository, checking
 * connectivity before each call. loadGoods registers the presenter itself, whose showData passes
 * the stored type with the GoodsBean so one view method serves both kinds; categories and labels
 * use inner callbacks that read JSON held by the model. Every callback forwards error codes as 0,
 * loading end and errors to the GoodsView. flag is public state, set through setFlag or directly,
 * and is sent with every goods request.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.GoodsRepository;
import com.solveno.mall_user_android.bean.GoodsBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.GoodsView;

public class GoodsPresenter implements DataView<GoodsBean> {
    private GoodsRepository model;
    private GoodsView view;
    private Context context;
    /**
     * Holds the type of the latest loadGoods call, which showData hands back so the view can tell
     * goods from articles.
     */
    private int type = 0;
    /**
     * A Boolean wrapper defaulting to false; setting it to null sends null to the model on the
     * next loadGoods.
     */
    public Boolean flag = false;

    public GoodsPresenter(Context context, GoodsView view) {
        this.context = context;
        model = new GoodsRepository(context);
        this.view = view;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }


    /**
     * With no network it only shows a message; type is not recorded and no request is sent.
     */
    public void loadGoods(int type, String catParent, String catChildren, String kw, String pageIndex, String sort, String couponId, String label, String isFlash) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // Stored before the request, so if two loads overlap, whichever result arrives gets the
        // type of the later call.
        this.type = type;
        // Arguments go to the model in a different order, with flag inserted before isFlash.
        model.loadGoods(type, catParent, catChildren,  kw, pageIndex, sort, couponId, label, flag, isFlash, this);
    }



    public void loadCategories() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        model.loadCategories(new DataView() {
            @Override
            public void showData(Object o) {
                // Categories are read from model.getCategoryJson() when the callback runs, not
                // from the callback object.
                view.showAddResult(model.getCategoryJson());
            }

            @Override
            public void onErrorCode(int code) {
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
        });

    }

    public void loadLabels(String keyWord) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        model.loadLabels(new DataView() {
            @Override
            public void showData(Object o) {
                // keyWord is captured from the call and handed back alongside the label JSON; it
                // is not sent in the request.
                view.showGoodsResult(model.getLabelJson(),keyWord);
            }

            @Override
            public void onErrorCode(int code) {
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
        });
    }


    @Override
    public void onErrorCode(int code) {
        // Any incoming code reaches the view as 0, as in the inner callbacks.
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
    public void showData(GoodsBean goodsBean) {
        // For example, after loadGoods(1, ...) a result is shown as showGoods(1, bean), unless a
        // later call changed type first.
        view.showGoods(type, goodsBean);
    }
}
