/*
 * Fetches the special-event page data with a single GET and delivers it to a DataView. Before the
 * request starts, the OkGo callback passes code 0 to onErrorCode. It then reads the body, parses
 * it with Gson into BaseBean<SpecialEventBean>, and stores and shows the data when the result code
 * is success. Otherwise it reports the server message or the exception text through showError, and
 * it hides loading after the request ends.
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
import com.solveno.mall_user_android.bean.SpecialEventBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SpecialEventLoader {
    private Context context;
    /**
     * SpecialEventBean from the most recent successful load; null until one arrives and replaced
     * on each success.
     */
    private SpecialEventBean specialEvent;
    public SpecialEventLoader(Context context) {
        this.context=context;
    }
    public void loadSpecialEvent(final DataView view){
        Map<String,String> data=new HashMap<>();
        // No query parameters are added here; the map is passed empty.
        HttpUtils.requestGet(this.context, "https://api.shop.example/api/store/app/v1/special/index", data, new AbsCallback<BaseBean<SpecialEventBean>>() {
            // converts the response body
            @Override
            public BaseBean<SpecialEventBean> convertSuccess(Response response) throws Exception {
                String json=response.body().string();
                return new Gson().fromJson(json,new TypeToken<BaseBean<SpecialEventBean>>(){}.getType());
            }
            // request succeeded
            @Override
            public void onSuccess(BaseBean<SpecialEventBean> obj, Call call, Response response) {
                // A null parse result skips both showData and showError, leaving only the
                // hideLoading call from onAfter.
                if (obj!=null){
                    if (obj.getResult()== ApiCode.SUCCESS){
                        specialEvent=obj.getData();
                        view.showData(specialEvent);
                    }else {
                        view.showError(StringUtils.isNotEmpty(obj.getMessage())?obj.getMessage():"");
                    }
                }
            }
            // request failed
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
            // request finished
            @Override
            public void onAfter(@Nullable BaseBean<SpecialEventBean> baseBean, @Nullable Exception e) {
                super.onAfter(baseBean, e);
                view.hideLoading();
            }
            // request about to start
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }
        });
    }
}
