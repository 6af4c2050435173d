/*
 * Runs the order flow through one OrderApi: loading the default address, checking a mobile number,
 * pricing and creating an order, starting payment and deleting a cart item. Address and mobile
 * calls pass the presenter itself, and onResult tells them apart by the msg string; order and
 * payment calls use their own DataView. A missing network is reported through showPayResult rather
 * than showMessage, and only showError reaches the view on failure, since the other hooks are
 * empty. getOrderInfo reads the payment serial held by the model.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.OrderApi;
import com.solveno.mall_user_android.bean.AliPayBean;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.ConfirmOrderBean;
import com.solveno.mall_user_android.bean.OrderBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.OrderConfirmView;
import com.solveno.mall_user_android.view.ResultView;

public class OrderPresenter implements ResultView {
    private OrderApi model;
    private Context context;
    private OrderConfirmView view;

    public OrderPresenter(Context context, OrderConfirmView view) {
        this.context = context;
        this.view = view;
        model = new OrderApi(context);
    }

    public void loadAddress() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showPayResult(context.getString(R.string.check_the_network));
            return;
        }
        // The reply arrives in onResult, which branches on msg; the "address" case reads the
        // address from the model.
        model.loadDefaultAddress(this);
    }

    public void validateMobile(String mobile) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showPayResult(context.getString(R.string.check_the_network));
            return;
        }
        // The reply arrives in onResult; the "mobile", "mobilewhite" and "order/isvalidate"
        // branches lead to onOrderCreated or onPaySuccess.
        model.validateMobile(mobile, this);
    }

    /**
     * For a "VIRTUAL" paidType the address id is sent as an empty
     * string.
     */
    public void checkOrder(String skus, String addressId, String paidType, String userCouponId, String useCashPoint) {
        // "VIRTUAL" orders are sent with an empty second value
        String addressIdString = paidType.equals("VIRTUAL") ? "" : addressId;

        if (NetworkUtils.isNetworkAvailable(context)) {
            model.checkOrder(skus, addressIdString, paidType, userCouponId, useCashPoint, new DataView<OrderBean>() {
                @Override
                public void showData(OrderBean order) {
                    // The view gets the order plus the SKU identifiers kept by the model, read
                    // when the callback runs.
                    view.showOrder(order,model.getSkuIdentifiers());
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
        } else {
            view.showPayResult(context.getString(R.string.check_the_network));
        }
    }

    /**
     * When paidType is "VIRTUAL" the address id is sent empty.
     */
    public void createOrder(String skus, String addressId, String addressName, String addressMobile, String verify, String paidType, String note, String userCouponId, String source, String useCashPoint) {
        // The address id is resolved before the network check: for example paidType "VIRTUAL"
        // sends "" and "WECHATPAY" with addressId "7" sends "7"; a null paidType throws.
        String addressIdString = "";
        if(paidType.equals("VIRTUAL")){
            addressIdString="";
        }else {
            addressIdString = addressId;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {
            model.createOrder(skus, addressIdString, addressName, addressMobile, verify, paidType, note, userCouponId, source, useCashPoint, new DataView<ConfirmOrderBean>() {
                @Override
                public void showData(ConfirmOrderBean order) {
                    // The created order is shown as received; payment is started separately
                    // through pay.
                    view.showConfirmOrder(order);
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
        } else {
            view.showPayResult(context.getString(R.string.check_the_network));
        }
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
    public void onResult(Object object, String msg, int code) {
        // Branches on msg, not code; a null msg would throw in the string switch, and unknown
        // strings do nothing.
        switch (msg) {
            case "address":
                // A null address, or one with a null id, goes to onSubmitResult with the msg
                // "address" instead of showAddress.
                if (  model.getAddress() == null || model.getAddress().getId() == null) {
                    view.onSubmitResult(msg);
                    return;
                } else {
                    view.showAddress(model.getAddress(), msg);
                }
                break;
            case "mobile":
                view.onOrderCreated();
                break;
            case "mobilewhite":
                view.onPaySuccess();
                break;
            case "order/isvalidate":
                // Code 0 calls onPaySuccess and returns; any other code, say 1, calls
                // onOrderCreated instead.
                if (code == 0) {
                    view.onPaySuccess();
                    return;
                }
                view.onOrderCreated();
                break;
            default:
                break;
        }
    }

    public void pay( String orderSn, String payType, String extra) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showPayResult(context.getString(R.string.check_the_network));
            return;
        }
       model.createPayment(orderSn, payType, extra, new DataView<AliPayBean>() {
           @Override
           public void showData(AliPayBean bean) {
               // While complete_status is false the switch hands the provider-specific field to
               // the view and returns; only a true status reaches onPayStarted.
               if (!bean.isComplete_status()) {
                   // payType is the argument of pay, captured by the callback; an unlisted type,
                   // or "ICBCPAY" with no post data, shows nothing.
                   switch (payType) {
                       case "WECHATPAY":
                           // The first argument is always an empty string; only the sign is
                           // filled.
                           view.showSign("",bean.getSign());
                           break;
                       case "ALIPAY":
                           view.showPayInfo(bean);
                           break;
                       case "UNIONPAY":
                           // The UnionPay transaction number goes through showMessage rather than
                           // a dedicated view method.
                           view.showMessage(bean.getUnionpay_tn());
                           break;
                       case "ICBCPAY":
                              if(bean.getPostData() != null){
                                  view.showPayData(bean.getPostData());
                              }

                           break;
                       default:
                           break;
                   }
                   return;
               }
               view.onPayStarted(bean);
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

    public String getOrderInfo() {
        // Returns whatever payment serial the model holds; it is not requested here.
        return model.getPaymentSn();
    }

    public void deleteCartItem(String skuId) {
        // Sent with no network check, and every callback is empty, so the view receives nothing
        // for this call, failures included.
        model.deleteCartItem(skuId, new DataView<BaseBean>() {
            @Override
            public void showData(BaseBean bean) {

            }

            @Override
            public void onErrorCode(int code) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {

            }
        });
    }
}
