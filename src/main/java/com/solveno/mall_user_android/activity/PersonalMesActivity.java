/*
 * Lists the user's saved addresses and lets them add, edit, delete, set as default or pick one.
 * Each resume asks AddressPresenter to load the addresses, and the presenter answers through
 * showAddresses. Adapter row callbacks either call the presenter or open PersonalMesAddActivity.
 * Messages and errors go through showDeleteResult, which shows a toast and reloads. When the
 * shared-preference flag "UPDATE_ADDRESS" is set, picking a row returns that address to the
 * calling screen.
 */
package com.solveno.mall_user_android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.listadapters.AddressAdapter;
import com.solveno.mall_user_android.bean.AddressBean;
import com.solveno.mall_user_android.view.AddressListView;
import com.solveno.mall_user_android.presenter.AddressPresenter;
import com.solveno.mall_user_android.utils.DialogUtils;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.widget.dialog.ConfirmDialog;

import java.util.List;

public class PersonalMesActivity extends BaseActivity implements AddressAdapter.Listener, AddressListView {
    private Context context;

    private AddressAdapter adapter;
    private AddressPresenter presenter;

    private ListView listView;
    private RelativeLayout emptyLayout;

    private ConfirmDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_mes);
        super.onCreate(savedInstanceState);
        context = this;
        initViews();

        // The presenter is created after initViews, which does not use it. It must exist before
        // onResume, which calls it right after onCreate.
        presenter = new AddressPresenter(context, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        // The action opens PersonalMesAddActivity without an "addressBean" extra, so that screen
        // starts as a new entry with an empty addressId.
        setupTitleBar(true, "个人信息", "新增", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PersonalMesAddActivity.class));
            }
        });
        listView = findViewById(R.id.listview);
        emptyLayout = findViewById(R.id.no_data);

        initAdapter();
    }

    private void initAdapter() {
        // The adapter is only created here. It is attached to the list, and gets its listener, in
        // showAddresses once a non-empty list arrives.
        adapter = new AddressAdapter(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onTagClick(Bundle bundle) {
        // Only the flag and position are read from the bundle, and no case acts on them.
        switch (bundle.getInt("flag")) {

        }
        bundle.getInt("position");
    }

    @Override
    public void onChoice(String id) {
        presenter.setDefaultAddress(id);
    }

    @Override
    public void onEdit(AddressBean addressBean) {
        Intent intent = new Intent(context, PersonalMesAddActivity.class);
        intent.putExtra("addressBean", addressBean);
        startActivity(intent);
    }

    @Override
    public void onDelete(final String addressId) {
        String message = getString(R.string.determine_the_delete_address);

        // The dialog is kept in a field so its own click listener can dismiss it. The delete
        // request is sent first and the dialog is closed after it.
        dialog = DialogUtils.createConfirmDialog(context, "", message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.deleteAddress(addressId);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onSelect(AddressBean bean) {
        // The flag defaults to false, so a plain tap on a row does nothing. When the flag is set,
        // the address goes back under "modify_address" with RESULT_FIRST_USER. The flag is then
        // cleared so a later visit does not return a result.
        if (SharedPrefsHelper.getInstance(context).getBoolean("UPDATE_ADDRESS", false)) {
            Intent intent = new Intent();
            intent.putExtra("modify_address", bean);
            setResult(Activity.RESULT_FIRST_USER, intent);
            SharedPrefsHelper.getInstance(context).putBoolean("UPDATE_ADDRESS", false);
            finish();
        }

    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorInfo) {
        // Errors share the toast-and-reload path of showDeleteResult, so an error also starts a
        // reload while the network is up, before the token check runs.
        showDeleteResult(errorInfo);
        handleTokenError(this, errorInfo);
    }

    @Override
    public void showAddresses(List<AddressBean> list) {//展示地址
        // With rows, the adapter and listener are set again on each load. With an empty list only
        // the visibility changes, and the adapter keeps its earlier items behind the hidden list.
        if (list.size() > 0) {
            adapter.setItems(list);
            listView.setAdapter(adapter);
            adapter.setListener(this);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteResult(String msg) {
        // Every message shown here, including errors routed from showError, triggers a fresh load
        // while the network is up; offline, the load would only report the network here again.
        showToast(msg);
        if (NetworkUtils.isNetworkAvailable(context)) {
            presenter.loadAddresses();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in PersonalMesAddActivity. That screen is
        // started with startActivity and sends back no result.
        presenter.loadAddresses();
    }
}
