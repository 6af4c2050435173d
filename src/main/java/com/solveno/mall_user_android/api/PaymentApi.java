/*
 * Fetches a payment's details by its serial number and reports them to a ResultView, keeping the
 * latest result for later reads. getPaymentDetail sends payment_sn as a GET parameter and parses
 * the reply into a PaymentBean with Gson. It stores the bean and passes it to onResult, and
 * getPayment then returns the stored bean.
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
import com.solveno.mall_user_android.bean.PaymentBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.view.ResultView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PaymentApi {
    private Context context;
    /**
     * Null until a detail request succeeds; each later successful reply replaces it.
     */
    private PaymentBean payment = null;

    public PaymentApi(Context context) {
        this.context = context;
    }


    public void getPaymentDetail(String payment_sn,final ResultView resultView){
        Map<String,String> map = new HashMap<>();
        map.put("payment_sn",payment_sn);
        HttpUtils.requestGet(context, "https://api.shop.example/api/store/app/v1/payment/detail", map, new AbsCallback<BaseBean<PaymentBean>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                resultView.onErrorCode(0);
            }

            @Override
            public BaseBean<PaymentBean> convertSuccess(Response response) throws IOException {
                String data = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseBean<PaymentBean>>(){}.getType();
                BaseBean<PaymentBean> request = gson.fromJson(data,type);
                return request;
            }

            @Override
            public void onSuccess(BaseBean<PaymentBean> data, Call call, Response response) {
                if (data != null){
                    if (data.getResult() == SUCCESS){
                        // Stored before onResult, so the view can call getPayment from inside that
                        // callback.
                        payment = data.getData();
                        // The bean is passed with an empty string and 0 as the other two onResult
                        // arguments.
                        resultView.onResult(data.getData(),"",0);
                    }else {
                        resultView.showError(isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onAfter(@Nullable BaseBean<PaymentBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                resultView.hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures go only to the base callback, so the view gets no error text and
                // hideLoading in onAfter is its only notice.
                super.onError(call, response, e);
            }
        });
    }

    public PaymentBean getPayment(){
        return payment;
    }
}
