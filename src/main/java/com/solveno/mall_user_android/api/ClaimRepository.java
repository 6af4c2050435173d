/*
 * Submits an after-sales claim as a form POST and reports the outcome to a DataView. The form body
 * is built from the method arguments and sent through HttpUtils. The OkGo callback parses the
 * reply with Gson into a BaseBean and shows it when the result code is success. Otherwise it sends
 * the server message or the exception text to showError, and it hides loading once the request
 * ends.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ClaimRepository {
    private Context context;
    public ClaimRepository(Context context) {
        this.context=context;
    }
    public void submitClaim(String type, String tag, String mobile, String request, String orderSn, String goods, final DataView view){
        Map<String,String>data=new HashMap<>();
        // Query parameters start from an empty map; every claim field goes in the form body below.
        String url=HttpUtils.buildUrlWithParams(this.context,"https://api.shop.example/api/store/app/v1/user/claim/create",data);
        Map<String,String>formData=new HashMap<>();
        formData.put("claim_type",type);
        // The refund tag is added only when type equals REFUND exactly (the check is
        // case-sensitive); for other types the tag argument is dropped. type must be non-null
        // because equals is called on it.
        if (type.equals("REFUND"))
            formData.put("claim_refund_tag",tag);
        formData.put("claim_mobile",mobile);
        formData.put("claim_request",request);
        formData.put("order_sn",orderSn);
        formData.put("claim_goods",goods);
        // Logs the assembled form map under the claim tag before the request is sent.
        Log.i("claim","申请售后=="+formData);
        HttpUtils.requestPost(this.context, url,formData, new AbsCallback<BaseBean>() {
            // converts the response body
            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                String json=response.body().string();
                return new Gson().fromJson(json,new TypeToken<BaseBean>(){}.getType());
            }

            // request succeeded
            @Override
            public void onSuccess(BaseBean obj, Call call, Response response) {
                if (obj!=null){
                    if (obj.getResult()== ApiCode.SUCCESS){
                        // On success the whole BaseBean goes to showData, because this call is
                        // parsed without a typed payload.
                        view.showData(obj);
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
            public void onAfter(@Nullable BaseBean baseBean, @Nullable Exception e) {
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
