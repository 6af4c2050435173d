/*
 * Drives a shopping cart screen through CartApi: loading the list, changing quantity or SKU,
 * deleting entries, and checking an order before settlement. Every public request first checks
 * network availability; when offline it shows the network message and returns without calling the
 * API. Each call passes an anonymous callback that turns the API result into one CartView update
 * and forwards error messages and loading end, though several of these callbacks drop error codes.
 * addCartItem chains into deleteCart, and updateCartQuantity reads SKU JSON that CartApi keeps
 * after its fetch.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.CartApi;
import com.solveno.mall_user_android.bean.CartItemModel;
import com.solveno.mall_user_android.view.CartView;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;
import com.solveno.mall_user_android.utils.NetworkUtils;

import java.util.List;

public class CartPresenter implements DataView {

    private CartApi model;
    private Context context;
    private CartView view;

    public CartPresenter(Context context, CartView view) {
        this.context = context;
        this.view = view;
        model = new CartApi(context);
    }

    /**
     * 加载购物车数据
     */
    public void loadCart() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }
        // The list result goes straight to showCart; error codes reach the view as 0.
        model.fetchCart(new ItemListView<CartItemModel>() {
            @Override
            public void showList(List<CartItemModel> data) {
                view.showCart(data);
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

    /**
     * 规格更新
     *
     * @param id
     * @param orderQuantity
     * @param skuId
     * @param goodsId
     * @param action        //加减数量
     */
    public void updateCart(int id, int orderQuantity, String skuId, int goodsId, int action) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        // orderQuantity and action are not sent to CartApi; they stay in this closure and are used
        // only once the update succeeds.
        model.updateQuantity(id, skuId, goodsId, new ResultView() {
            @Override
            public void onResult(Object resultBean, String type, int code) {
                // Action 4 alone adds a success message; every successful update then reports the
                // new quantity, e.g. id 7, quantity 3 and goods 12 give onQuantityUpdated(7, 3,
                // 12).
                if (action == 4) {
                    view.showMessage("修改成功");
                }
                view.onQuantityUpdated(id, orderQuantity, goodsId);
            }

            // Error codes from the quantity update are not passed to the view; only error messages
            // are.
            @Override
            public void onErrorCode(int code) {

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

    /**
     * 删除购物车
     *
     * @param id
     */
    public void deleteCart(String id) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        model.removeFromCart(id, new ResultView() {
            @Override
            public void onResult(Object resultBean, String type, int code) {
                // Any successful removal is reported as onCartCleared, without the removed id.
                view.onCartCleared();
            }

            @Override
            public void onErrorCode(int code) {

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

    /**
     * Adds the SKU to the cart and, only after that succeeds, deletes the entry with the given id,
     * so the new SKU entry takes the place of the old one; id itself is not sent to addToCart.
     */
    public void addCartItem(String id, String skuId, String goodsId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        model.addToCart(skuId, goodsId, new ResultView() {
            @Override
            public void onResult(Object resultBean, String type, int code) {
                // deleteCart repeats the network check and ends with onCartCleared on success; if
                // the add fails, this line never runs and the old entry stays.
                deleteCart(id);
            }

            @Override
            public void onErrorCode(int code) {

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

    /**
     * 规格更新
     *
     * @param skuId
     * @param goodsId
     */
    public void updateCartQuantity(String skuId, String goodsId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        // The fetched result object is ignored; the callback reads the SKU JSON back from CartApi,
        // so it relies on fetchSkuDetail having stored that JSON before calling onResult.
        model.fetchSkuDetail(skuId, new ResultView() {
            @Override
            public void onResult(Object resultBean, String type, int code) {
                view.showCartResult(model.getSkuDetailJson(), goodsId);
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

    /**
     * 结算前检查订单
     *
     * @param skuId
     * @param skus
     * @param addressId
     * @param paidType
     * @param couponId
     */
    public void checkOrder(String skuId, String skus, String addressId, String paidType, String couponId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
            return;
        }

        // skuId is not sent to the check; it is echoed back with skus and paidType to
        // showCartSpecResult once the check succeeds, while addressId and couponId go only to
        // CartApi.
        model.checkOrder(skus, addressId, paidType, couponId, new DataView() {
            @Override
            public void showData(Object data) {
                view.showCartSpecResult(skuId, skus, paidType);
            }

            // Errors and loading end for the order check are ignored.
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
     * The presenter's own DataView methods mirror the callbacks above, with error codes reported
     * as 0 and showData doing nothing.
     */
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

    @Override
    public void showData(Object data) {

    }
}
