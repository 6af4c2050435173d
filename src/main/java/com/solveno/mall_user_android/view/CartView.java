/*
 * Callbacks CartPresenter drives: the cart list, quantity updates, SKU JSON, the order-check echo,
 * a cleared cart and messages.
 */
package com.solveno.mall_user_android.view;

import com.solveno.mall_user_android.bean.CartItemModel;

import java.util.List;

public interface CartView extends BaseView {

    void onQuantityUpdated(int id,int orderQuantity,int goodsId);

    void showCartResult(String skuInfoJson,String cartId);
    void showCartSpecResult(String skuId,String skus,String paidType);
    void showCart(List<CartItemModel> data);
    void onCartCleared();
    void showMessage(String msg);

}
