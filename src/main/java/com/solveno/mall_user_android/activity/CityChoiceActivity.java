/*
 * Lets the user pick an enterprise entry from a three-column grid, with CityPresenter loading the
 * entries and answering through the CityView callbacks. onCreate builds the grid and adapter
 * before asking the presenter to load, so showEnterprises finds an attached adapter. Tapping an
 * item sends its id to presenter.updateCity, and showSelectState stores the outcome and closes the
 * screen when the switch succeeded.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.CityBean;
import com.solveno.mall_user_android.databinding.ActivityCityChoiceBinding;
import com.solveno.mall_user_android.listadapters.CityAdapter;
import com.solveno.mall_user_android.presenter.CityPresenter;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.CityView;

import java.util.List;

public class CityChoiceActivity extends BaseActivity implements CityView, View.OnClickListener {
    private ActivityCityChoiceBinding binding;
    private Context context;
    private CityPresenter presenter;
    private CityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_choice);
        super.onCreate(savedInstanceState);
        // The presenter is created before initView and before loadCities, so both the grid's click
        // listener and the initial load have it ready.
        presenter = new CityPresenter(context, this);
        initView();
        presenter.loadCities();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    void initView() {
        setupTitleBar(true, "选择城市", "", 0, null);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        binding.cityOtherRv.setLayoutManager(gridLayoutManager);
        // Each tapped item passes only its id string; the presenter does the update and reports
        // back through showSelectState.
        adapter = new CityAdapter(this, new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String itemId) {
                presenter.updateCity(itemId);
            }
        });
        binding.cityOtherRv.setAdapter(adapter);

    }


    @Override
    public void showEnterpriseSelected(CityBean.EnterpriseSelectBean enterpriseSelect) {
        // The selected entry is handed to the layout binding, which renders it outside the grid.
        binding.setEnterprise(enterpriseSelect);
    }

    @Override
    public void showEnterprises(List<CityBean.EnterprisesBean> enterprises) {
        adapter.setCities(enterprises);

    }

    @Override
    public void showSelectState(String msg, Boolean isExchange) {
        // The flag is stored whatever its value, so a failed switch writes false under
        // is_exchange; only true closes the screen.
        SharedPrefsHelper.getInstance(context).putBoolean("is_exchange", isExchange);
        if (isExchange) {
            finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onErrorCode(int id) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        handleTokenError(this, error);
    }

    @Override
    public void onClick(View v) {

    }
}
