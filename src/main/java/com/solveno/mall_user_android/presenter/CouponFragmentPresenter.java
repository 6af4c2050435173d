/*
 * Fetches a user's coupons for one page and availability filter through UserCouponApi, with the
 * presenter as the callback. When the result arrives, onResult ignores the bean it is handed and
 * reads one of the two coupon lists held by the model.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.UserCouponApi;
import com.solveno.mall_user_android.bean.CouponFragmentBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.CouponListView;
import com.solveno.mall_user_android.view.ResultView;

public class CouponFragmentPresenter implements ResultView<CouponFragmentBean>{
    private CouponListView view;
    private UserCouponApi model;
    private Context context;

    public CouponFragmentPresenter(Context context,CouponListView view) {
        this.context = context;
        this.view = view;
        model = new UserCouponApi(context);
    }

    /**
     * index and available go to the model unchanged; the network message goes through showCouponResult.
     */
    public void loadCoupons(int index,String available) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showCouponResult(context.getString(R.string.check_the_network));
            return;
        }
        model.loadCoupons(index,available,this);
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
    public void onResult(CouponFragmentBean couponBean, String msg, int code) {
        // The choice rests on msg, not on code: exactly "1" selects getAvailableCoupons and any
        // other text, such as "0", selects getUnavailableCoupons; a null msg would throw.
        if (msg.equals("1")) view.showCoupons(model.getAvailableCoupons());
        else view.showCoupons(model.getUnavailableCoupons());
    }
}
