/*
 * Loads pages of after-sale claims that match a keyword and keeps them in one growing list for an
 * ItemListView. searchClaims sends kw and page as query parameters and parses the reply with Gson.
 * On success it either restarts the list (page 1) or appends to it, then hands the whole
 * accumulated list to the view. The list lives in the instance, so pages must be requested in
 * order on the same ClaimListApi to build a continuous list.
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
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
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

public class ClaimListApi {
    private Context context ;
    /**
     * Shared by all searchClaims calls; this same list object is passed to showList each time.
     */
    private List<OrderAfterSaleBean> afterSaleList = null;

    public ClaimListApi(Context context){
        this.context = context;
        afterSaleList = new ArrayList<>();
    }

    public void searchClaims(final String kw, final int page, final ItemListView itemListView){
        Map<String,String> map = new HashMap<>();
        map.put("kw", kw);
        // The page number is sent as decimal text, so page 3 goes out as "3".
        map.put("page",String.valueOf(page));
        HttpUtils.requestGet(context, "https://api.shop.example/api/store/app/v1/user/claim", map, new AbsCallback<BaseBean<BaseListBean<OrderAfterSaleBean>>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                itemListView.onErrorCode(0);
            }

            @Override
            public BaseBean<BaseListBean<OrderAfterSaleBean>> convertSuccess(Response response) throws IOException {
                String data = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<BaseListBean<OrderAfterSaleBean>>>(){}.getType();
                return gson.fromJson(data,type);
            }

            @Override
            public void onSuccess(BaseBean<BaseListBean<OrderAfterSaleBean>> data, Call call, Response response) {
                if (data != null){
                    if (data.getResult() == SUCCESS){
                        // Page 1 empties the list so a new search replaces earlier results, while
                        // other pages keep them. Example: page 1 returns 10 claims and page 2
                        // returns 8, leaving 18 in the list.
                        if (page == 1){
                            afterSaleList.clear();
                        }
                        if (page != 1 && data.getData().getData().size() < 1) {
                        }
                        afterSaleList.addAll(data.getData().getData());
                        // The view receives the full accumulated list, not just the newest page.
                        itemListView.showList(afterSaleList);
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
            public void onAfter(@Nullable BaseBean<BaseListBean<OrderAfterSaleBean>> data, @Nullable Exception e) {
                super.onAfter(data, e);
                // onAfter runs after success and after failure, so the loading indicator always
                // stops.
                itemListView.hideLoading();
            }
        });
    }

}
