/*
 * Backs the goods detail screen through one ShopApi: it loads the product, its SKUs, coupons and
 * related goods, and sends likes, coupon exchanges, cart adds and order checks. Every public
 * method first checks connectivity and, without it, shows the check-the-network message and sends
 * nothing. Each load and action uses its own anonymous callback, except praiseGoods and
 * exchangeCoupon, which pass the presenter and are told apart by code in onResult. Only the detail
 * and SKU loads forward error codes and loading end; the others relay just errors and results.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.ShopApi;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.CouponBean;
import com.solveno.mall_user_android.bean.GoodsDetailsModel;
import com.solveno.mall_user_android.bean.GoodsItemModel;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.GoodsDetailView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import java.util.List;

/**
 * Presenter for goods detail. Only the like and the coupon exchange report to this class's onResult; other
 * calls use their own callbacks.
 */
public class GoodsDetailsPresenter implements ResultView {
    private GoodsDetailView view;
    private ShopApi model;
    private Context context;

    public GoodsDetailsPresenter(Context context, GoodsDetailView view) {
        this.context = context;
        this.view = view;
        model = new ShopApi(context);
    }

    public void praiseGoods(String goodsId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // Passing this routes the outcome to onResult, where code 1 leads to onPraised.
        model.addPraise(goodsId,this);
    }

    public void loadGoodsDetails(String goodsId) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        model.getProductDetail(goodsId, new ResultView<GoodsDetailsModel>() {
            @Override
            public void onResult(GoodsDetailsModel goodsDetailsModel, String msg, int code) {
                // The model object is shown as received, with msg and code ignored.
                view.showGoodsDetails(goodsDetailsModel);
            }

            @Override
            public void onErrorCode(int code) {
                // The real code is replaced by 0 before reaching the view.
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

    public void loadGoodsSkus(String goodsId) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        model.getSkuDetail(goodsId, new ResultView() {
            @Override
            public void onResult(Object object, String msg, int code) {
                // The SKU data comes from model.getRawResponse(), not from the callback object, so
                // it is the response the model holds at that moment.
                view.showSkus(model.getRawResponse());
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

    public void loadCoupons(String goodsId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // Empty onErrorCode and hideLoading mean a failed coupon load surfaces only if showError
        // is called.
        model.getCoupons(goodsId, new ItemListView<CouponBean>(){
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
            public void showList(List<CouponBean> list) {
                // Coupons are shown as given, including an empty list.
                view.showCoupons(list);
            }
        });
    }

    public void loadGoodsItems(String goodsId) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // Related items follow the same pattern as coupons: only errors and the list reach the
        // view.
        model.getRecommendations(goodsId, new ItemListView<GoodsItemModel>() {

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
            public void showList(List<GoodsItemModel> list) {
                view.showRelatedGoods(list);
            }
        });
    }

    /**
     * Redeems a coupon by code; couponCode is not checked before sending.
     */
    public void exchangeCoupon(String couponCode) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // The result goes to onResult as code 0.
        model.exchangeCoupon(couponCode, this);
    }

    /**
     * Adds the SKU to the cart; a failure surfaces only through showError, since the other hooks
     * are empty.
     */
    public void addToCart(String skuId, String num) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // num is a String and is sent unparsed; no range check is made here.
        model.addToCart(skuId, num, new ResultView() {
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
                // Success shows a fixed localized text; the response is not read.
                view.showMessage(context.getString(R.string.add_cart_success));
            }
        });
    }

    /**
     * For a "VIRTUAL" paidType the address id is sent empty; this mirrors OrderPresenter.checkOrder.
     */
    public void checkOrder(String skus, String addressId, String paidType, String couponId, String useCashPoint) {
        // "VIRTUAL" orders are sent with an empty second value
        String addressIdString = paidType.equals("VIRTUAL") ? "" : addressId;
        // The address choice is made before the network check, so paidType must be non-null even
        // when offline, or equals throws.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // For example, paidType "VIRTUAL" with addressId "12" sends "" as the address, while
        // "ALIPAY" with "12" sends "12".
        model.checkOrder(skus, addressIdString, paidType, couponId, useCashPoint, new DataView<BaseBean>() {
            @Override
            public void showData(BaseBean baseBean) {
                // On success the view gets skus and paidType as passed in, not values from
                // the response.
                view.showSpecResult(skus, paidType);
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
     * Error codes from the like and the coupon exchange are dropped here, so the view learns of
     * those failures only through showError.
     */
    @Override
    public void onErrorCode(int code) {

    }

    /**
     * Loading end is ignored for the calls routed here, so nothing in this class clears the view's
     * loading state for likes and exchanges.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }

    @Override
    public void onResult(Object object, String msg, int code) {
        // Code 0 reports a redeemed coupon and 1 a like; any other code leaves the view unchanged.
        if(code == 0){
            view.onCouponExchanged();
        }else if(code == 1){
            view.onPraised();
        }
    }
}
