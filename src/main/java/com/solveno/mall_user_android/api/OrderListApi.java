/*
 * Loads pages of orders matching a keyword and an optional status into one list that an
 * ItemListView shows. searchOrders sends kw, page and, when it is non-empty, status as GET
 * parameters, then parses the reply with Gson. It either restarts or extends the stored list and
 * passes the whole list to the view. Earlier pages stay in the list until page "1" is requested
 * again, so pages should be fetched in order on the same instance.
 */
package com.solveno.mall_user_android.api;

import static com.solveno.mall_user_android.constant.ApiCode.SUCCESS;
import static com.solveno.mall_user_android.utils.StringUtils.isNotEmpty;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.BaseListBean;
import com.solveno.mall_user_android.bean.OrderSNModel;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.view.ItemListView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OrderListApi {
    private Context context ;
    private List<OrderSNModel> orderList = null;

    public OrderListApi(Context context){
        this.context = context;
        orderList = new ArrayList<>();
    }

    public void searchOrders(final String kw, final String page, String status, final ItemListView itemListView){
        Map<String,String> map = new HashMap<>();
        map.put("kw", kw);
        map.put("page",page);
        // An empty or absent status leaves the parameter out instead of sending an empty value.
        if (isNotEmpty(status)){
            map.put("status",status);
        }
        HttpUtils.requestGet(context, "https://api.shop.example/api/store/app/v1/user/order/list", map, new AbsCallback<BaseBean<BaseListBean<OrderSNModel>>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                itemListView.onErrorCode(0);
            }

            @Override
            public BaseBean<BaseListBean<OrderSNModel>> convertSuccess(Response response) throws IOException {
                String data = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<BaseListBean<OrderSNModel>>>(){}.getType();
                BaseBean<BaseListBean<OrderSNModel>> request = gson.fromJson(data,type);
                return request;
            }

            @Override
            public void onSuccess(BaseBean<BaseListBean<OrderSNModel>> data, Call call, Response response) {
                if (data != null){
                    if (data.getResult() == SUCCESS){
                        // Only the exact text "1" counts as the first page; any other string, such
                        // as "01", appends to the list.
                        if (page.equals("1")) {
                            orderList.clear();
                        }
                        // An empty later page shows a no-more-orders message, after which the code
                        // still calls showList with the unchanged list. Example: with 20 orders
                        // held and page "3" returning none, the view gets the message and the same
                        // 20 orders.
                        if (!page.equals("1") && data.getData().getData().size() < 1) {
                            itemListView.showError("没有更多订单了～");
                        }
                        orderList.addAll(data.getData().getData());
                        itemListView.showList(orderList);
                    }else {
                        itemListView.showError(isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                itemListView.showError(e.getMessage());
            }

            @Override
            public void onAfter(@Nullable BaseBean<BaseListBean<OrderSNModel>> data, @Nullable Exception e) {
                super.onAfter(data, e);
                // Stops the loading indicator whether the request succeeded or failed.
                itemListView.hideLoading();
            }
        });
    }
}
