/*
 * Loads the city and enterprise choices through CityRepository and applies an enterprise choice,
 * each after a connectivity check. loadCities passes the presenter itself, so showData receives
 * the CityBean and feeds the selected enterprise and the enterprise list to the CityView;
 * updateCity uses its own ResultView. Only showError reaches the view from either callback, since
 * the error-code and loading hooks are empty.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.CityRepository;
import com.solveno.mall_user_android.bean.CityBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.CityView;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ResultView;

public class CityPresenter implements DataView<CityBean>{
    private Context context;
    private CityRepository model;
    private CityView view;

    public CityPresenter(Context context, CityView view) {
        this.context = context;
        model = new CityRepository(context);
        this.view = view;
    }

    public void loadCities() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        model.loadCities(this);
    }

    public void updateCity(String enterpriseId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // Whatever the result holds, onResult reports the fixed state "ok" with true; failures
        // arrive only through showError.
        model.loadEnterpriseCities(enterpriseId, new ResultView() {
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
            public void onResult(Object object, String msg, int code) {
                view.showSelectState("ok",true);
            }
        });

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

    @Override
    public void showData(CityBean cityBean) {
        // The selected enterprise is shown before the list; a null cityBean would throw here.
        view.showEnterpriseSelected(cityBean.getEnterprise_select());
        view.showEnterprises(cityBean.getEnterprises());
    }
}
