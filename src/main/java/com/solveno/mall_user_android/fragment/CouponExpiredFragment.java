/*
 * Shows a coupon list in a ListView with an empty-state panel, filled by CouponFragmentPresenter
 * through the CouponListView callbacks. onCreateView inflates the layout, wires the views and the
 * adapter, then creates the presenter. onResume asks the presenter to load, and showCoupons or
 * showError receive the outcome. The empty panel's home link opens ArticalActivity and closes the
 * host activity.
 */
package com.solveno.mall_user_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.adapter.CouponFailureAdapter;
import com.solveno.mall_user_android.bean.CouponFragmentBean;
import com.solveno.mall_user_android.presenter.CouponFragmentPresenter;
import com.solveno.mall_user_android.view.CouponListView;

import java.util.List;

/**
 * 优惠券frg
 */
public class CouponExpiredFragment extends BaseFragment implements CouponListView {

    private View rootView;
    private ListView listView;
    private CouponFailureAdapter adapter;
    /**
     * Host activity taken in onCreateView and passed to the presenter and to handleTokenError.
     */
    private Context activity;
    private CouponFragmentPresenter presenter;
    private RelativeLayout emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The layout is inflated with a null parent, so its root's layout attributes are not
        // applied against the container.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon_using, null);
        initViews();

        // The presenter is created after initViews; onResume uses it, and the fragment lifecycle
        // runs onResume after onCreateView.
        presenter = new CouponFragmentPresenter(activity, this);
        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.listview);
        initAdapter();
        emptyView = (RelativeLayout) rootView.findViewById(R.id.no_data);
        // Hidden at the start, so the empty message appears only after showCoupons receives an
        // empty list.
        emptyView.setVisibility(View.GONE);
        TextView emptyText = (TextView) rootView.findViewById(R.id.no_data_tv);
        emptyText.setText("没有找到优惠券～");
        TextView toHome = (TextView) rootView.findViewById(R.id.home_tv);
        toHome.setOnClickListener(this);
    }

    private void initAdapter() {
        adapter = new CouponFailureAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Loads each time the coupon screen comes to the front, so a coupon just redeemed shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadCoupons(0,"0");
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as getActivity() returning null after detach, is caught and ignored.
        try {
            switch (v.getId()) {
                case R.id.login:
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    break;
                case R.id.home_tv:
                    Intent intent2 = new Intent(getActivity(), ArticalActivity.class);
                    intent2.putExtra("key","商品");
                    startActivity(intent2);
                    // Finishing the host activity means Back does not return to this coupon
                    // screen.
                    getActivity().finish();
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Left empty, so error codes change nothing on this screen.
     */
    @Override
    public void onErrorCode(int resultCode) {
    }

    /**
     * Empty because this fragment never calls showLoading.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String info) {
        // Shows the message, then passes it to handleTokenError, which opens login only for the
        // blacklisted-token text.
        showToast(info);
        handleTokenError(activity, info);
    }

    @Override
    public void showCoupons(List<CouponFragmentBean.CouponsBean> dataList) {
        // An empty result only swaps the views and keeps the adapter's old items; for example, 3
        // coupons followed by 0 leaves those 3 in the hidden list.
        if (dataList.size()>0) {
            adapter.setItems(dataList);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCouponResult(String result) {
            // Shows the presenter's result text as a toast and does not reload the list.
            showToast(result);
    }


}
