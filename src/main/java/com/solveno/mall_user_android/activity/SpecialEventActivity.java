/*
 * Lists special events in a RecyclerView with a linear layout and vertical spacing, backed by
 * SpecialEventAdapter. SpecialEventPresenter loads the list once in onCreate and answers through
 * showSpecialEvent, which hands the specials to the adapter. Tapping an entry opens
 * EventDetailsActivity with the event's id under "specialId". Errors are shown as a toast, close
 * the loading indicator and go through the base class's token handling.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.SpecialEventAdapter;
import com.solveno.mall_user_android.bean.SpecialEventBean;
import com.solveno.mall_user_android.databinding.SpecialEventBinding;
import com.solveno.mall_user_android.presenter.SpecialEventPresenter;
import com.solveno.mall_user_android.view.SpecialEventView;
import com.solveno.mall_user_android.widget.VerticalSpaceItemDecoration;

public class SpecialEventActivity extends BaseActivity implements SpecialEventView {


    private SpecialEventAdapter adapter;
    private SpecialEventPresenter presenter;
    private Context context;
    private SpecialEventBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_special_event);
        super.onCreate(savedInstanceState);
        context = this;
        // initViews runs before the presenter is created and starts loading, so the adapter
        // already exists when showSpecialEvent is called.
        initViews();
        presenter = new SpecialEventPresenter(context,this);
        presenter.loadSpecialEvent();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    protected void initViews() {
        // The title bar shows a back button and the screen title.
        setupTitleBar(true ,"活动","", 0, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView recyclerView =binding.specialRv;
        // Adds spacing of 10 between list items through VerticalSpaceItemDecoration.
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(10));
        recyclerView.setLayoutManager(manager);
        // The adapter reports the tapped event's id, and that id is forwarded as the "specialId"
        // extra.
        adapter = new SpecialEventAdapter(this, new SpecialEventAdapter.OnSpecialClickListener(){

            @Override
            public void onSpecialClick(String id) {
                Intent it = new Intent(SpecialEventActivity.this,EventDetailsActivity.class);
                it.putExtra("specialId",id);
                startActivity(it);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onErrorCode(int errcode) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
        // Closes any loading indicator before the token check, so a failed load does not leave it
        // showing.
        dismissLoading();
        handleTokenError(this,errorMsg);
    }

    @Override
    public void showSpecialEvent(SpecialEventBean specialEventBean) {
        // Replaces the adapter's data with the specials from the loaded bean.
        adapter.setData(specialEventBean.getSpecials());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
