/*
 * Fetches the detail record for a given specialId with a GET and parses the JSON with Gson into a
 * typed BaseBean. On a SUCCESS code it hands the EventDetailBean to a ResultView; on any other
 * code it passes the server message to showError. The last successful detail is also kept in the
 * eventDetail field, and loading is hidden in onAfter whatever the outcome.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.EventDetailBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.ResultView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class EventDetailApi {
    private Context context;
    /**
     * Null until the first successful loadEventDetail; each later success overwrites it.
     */
    private EventDetailBean eventDetail;
    public EventDetailApi(Context context) {
        this.context = context;
    }
    public void loadEventDetail(final String specialId, final ResultView view) {
        Map<String, String> params = new HashMap<>();
        params.put("special_id", specialId);
        HttpUtils.requestGet(context, "https://api.shop.example/api/shop/app/v1/special/detail", params, new AbsCallback<BaseBean<EventDetailBean>>() {

            @Override
            public void onAfter(@Nullable BaseBean<EventDetailBean> bean, @Nullable Exception e) {
                super.onAfter(bean, e);
                view.hideLoading();
            }

            @Override
            public BaseBean<EventDetailBean> convertSuccess(Response response) throws IOException {
                String json = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseBean<EventDetailBean>>() {}.getType());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onSuccess(BaseBean<EventDetailBean> bean, Call call, Response response) {
                if (bean != null) {
                    if (bean.getResult() == ApiCode.SUCCESS) {
                        eventDetail = bean.getData();
                        // The view gets the same object that was just stored in eventDetail, with
                        // empty result text and code 0.
                        view.onResult(eventDetail, "",0);
                    } else {
                        // A null bean skips both branches, so the view only sees hideLoading.
                        String desc = StringUtils.isNotEmpty(bean.getMessage()) ? bean.getMessage() : "";
                        view.showError(desc);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Request failures reach the view through the exception's message.
                view.showError(e.getMessage());
            }

        });


    }

}
