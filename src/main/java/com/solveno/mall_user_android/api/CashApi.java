/*
 * Wraps two cash-related server calls and keeps state from the list call for later reads.
 * loadCashList posts a page number and an optional type. While converting the reply, it pulls the
 * cash point and the two addresses out of the raw JSON, then gathers items across pages in
 * integralList and hands the whole list to the view. exchangeCashCard posts a card code with a
 * captcha and forwards the parsed reply to a DataView. The getters reflect only the last list
 * response whose result was true, and return empty strings before one arrives.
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
import com.solveno.mall_user_android.bean.BaseListBean;
import com.solveno.mall_user_android.bean.IntegralBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ItemListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CashApi {

    private Context context;

    //取现点 cashPoint
    private String cashPoint;
    //兑换地址
    private String exchangeUrl;
    //规则地址
    private String ruleUrl;
    /**
     * Items from every page loaded since the last page-1 request, in arrival order; the same list
     * object is handed to the view each time.
     */
    private List<IntegralBean> integralList;

    public CashApi(Context context){
        this.context = context;
        // Empty strings rather than null, so the getters return "" until a list response with
        // result true has filled them.
        cashPoint="";
        exchangeUrl="";
        ruleUrl="";
        integralList = new ArrayList<>();
    }

    /**
     * 获取取现券列表
     */
    public void loadCashList(int page, String type, ItemListView view){
        Map<String,String> formPrams = new HashMap<>();
        formPrams.put("page",String.valueOf(page));
        // Without a type that passes isNotEmpty, the dynamic_type key is left out of the form
        // instead of being sent blank.
        if(StringUtils.isNotEmpty(type)){
            formPrams.put("dynamic_type",type);
        }
        HttpUtils.requestPost(context, "https://api.shop.example/api/starpye/app/v1/user/cash/list", formPrams, new AbsCallback<BaseBean<BaseListBean<IntegralBean>>>() {
            @Override
            public BaseBean<BaseListBean<IntegralBean>> convertSuccess(Response response) throws Exception {
                // An OkHttp body can be read only once, so the string is kept and used both for
                // the JSONObject pass and for Gson below.
                String json = response.body().string();
                JSONObject object = new JSONObject(json);
                // 取现点和兑换、规则地址与列表一起放在 data 中返回
                if(object.getBoolean("result")){
                    JSONObject dataObject = object.getJSONObject("data");
                    // JSONObject.getString throws if a key is missing, and that exception escapes
                    // convertSuccess, so no BaseBean is produced for the response.
                    cashPoint = dataObject.getString("user_cash_point");
                    exchangeUrl = dataObject.getString("user_cash_exchange_url");
                    ruleUrl = dataObject.getString("user_cash_rule_url");
                }
                return new Gson().fromJson(json, new TypeToken<BaseBean<BaseListBean<IntegralBean>>>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean<BaseListBean<IntegralBean>> data, Call call, Response response) {
                if(data != null){
                    if(data.getResult() == ApiCode.SUCCESS){
                        // Page 1 starts a fresh list and any other page appends, so loading page 1
                        // and then page 2 with 10 items each shows 20 items.
                        if(page == 1){
                            integralList.clear();
                        }
                        integralList.addAll(data.getData().data);
                        view.showList(integralList);
                    } else {
                        // Messages that fail isNotEmpty are replaced by "", so the view gets a
                        // plain empty text.
                        view.showError(StringUtils.isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }


            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter(@Nullable BaseBean<BaseListBean<IntegralBean>> data, @Nullable Exception e) {
                super.onAfter(data, e);
                // onAfter receives either the result or the exception, so the loading state is
                // cleared after both success and failure.
                view.hideLoading();
            }
        });
    }

    /**
     * 兑换电子券
     */
    public void exchangeCashCard(String cashCode , String captcha, DataView view){
        Map<String,String> params = new HashMap<>();
        String url = HttpUtils.buildUrlWithParams(context, "https://api.shop.example/api/starpye/app/v1/cashcard/exchange",params);
        Map<String,String> formPrams = new HashMap<>();
        formPrams.put("cash_card_code",cashCode);
        formPrams.put("captcha",captcha);
        HttpUtils.requestPost(context, url, formPrams, new AbsCallback<BaseBean>() {
            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, new TypeToken<BaseBean>() {}.getType());
            }

            @Override
            public void onSuccess(BaseBean data, Call call, Response response) {
                if(data != null){
                    if(data.getResult() == ApiCode.SUCCESS){
                        view.showData(data);
                    }else {
                        view.showError(StringUtils.isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseBean data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }

    /**
     * Value from the most recent list response whose result was true.
     */
    public String getCashPoint() {
        return cashPoint;
    }

    public String getExchangeUrl() {
        return exchangeUrl;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }
}
