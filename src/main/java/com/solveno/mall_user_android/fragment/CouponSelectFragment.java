/*
 * Shows a coupon list whose rows carry a use action that opens ArticalActivity with the coupon's
 * code and display name. It shares its layout, view wiring and result handling with
 * CouponExpiredFragment. Unlike that fragment, it creates the presenter inside initViews before
 * the adapter, and it uses CouponListAdapter with a listener. CouponFragmentPresenter returns
 * results through showCoupons, showError and showCouponResult.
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
import com.solveno.mall_user_android.bean.CouponFragmentBean;
import com.solveno.mall_user_android.listadapters.CouponListAdapter;
import com.solveno.mall_user_android.presenter.CouponFragmentPresenter;
import com.solveno.mall_user_android.view.CouponListView;

import java.util.List;

/**
 * 优惠券frg
 */
public class CouponSelectFragment extends BaseFragment implements CouponListView {

    private View rootView;
    private ListView listView;
    private CouponListAdapter adapter;
    /**
     * Host activity taken in onCreateView and passed to the presenter and to handleTokenError.
     */
    private Context activity;
    private CouponFragmentPresenter presenter;
    private RelativeLayout emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // Uses the same layout as CouponExpiredFragment. Only the loadCoupons argument differs.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon_using, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.listview);
        // Created during onCreateView, so the presenter exists by the time onResume calls
        // loadCoupons.
        presenter = new CouponFragmentPresenter(activity, this);
        initAdapter();
        emptyView = (RelativeLayout) rootView.findViewById(R.id.no_data);
        // Unlike CouponExpiredFragment, the empty view is not hidden here, so it keeps its layout
        // visibility until showCoupons runs.
        TextView emptyText = (TextView) rootView.findViewById(R.id.no_data_tv);
        emptyText.setText("没有找到优惠券～");
        TextView toHome = (TextView) rootView.findViewById(R.id.home_tv);
        toHome.setOnClickListener(this);
    }

    private void initAdapter() {
        // The adapter calls this listener when a row's coupon is used; the callback needs the
        // fragment attached for getActivity and startActivity to work.
        adapter = new CouponListAdapter(getActivity(), new CouponListAdapter.OnCouponUseListener() {
            @Override
            public void onUseCoupon(String code, String symbol, String value) {
                Intent intent = new Intent(getActivity(), ArticalActivity.class);
                intent.putExtra("coupon_code", code);
                // Symbol and value are joined with no space, so symbol "$" and value "5" give
                // "$5".
                intent.putExtra("coupon_name", symbol + value);
                intent.putExtra("key","商品");
                // Unlike the home link, this does not finish the host activity, so Back returns to
                // the list.
                startActivity(intent);
            }
        });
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
        // Passes "1" where CouponExpiredFragment passes "0"; the other arguments match.
        presenter.loadCoupons(0,"1");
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
        if (dataList.size() > 0) {
            adapter.setItems(dataList);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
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
