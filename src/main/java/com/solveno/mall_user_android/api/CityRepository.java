/*
 * Fetches city data over HTTP and hands the results to a view callback. Both methods send a
 * request through HttpUtils with an OkGo AbsCallback. In that callback, onBefore passes code 0 to
 * the view, convertSuccess reads the body and parses it with Gson into a BaseBean, onSuccess sends
 * a success result to the view and any other result code to showError, onError forwards the
 * exception message, and onAfter hides loading. loadCities issues a GET and keeps the parsed
 * CityBean in a field. loadEnterpriseCities POSTs an enterprise code to the same path and returns
 * the whole BaseBean through a ResultView.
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
import com.solveno.mall_user_android.bean.CityBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ResultView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CityRepository {
    private Context context;
    /**
     * Holds the CityBean from the last successful loadCities call; it stays null until then and is
     * overwritten on each later success.
     */
    private CityBean city;
    public CityRepository(Context context) {
        this.context=context;
    }
    public void loadCities(final DataView view){
        Map<String,String>data=new HashMap<>();
        // The parameter map is passed empty, so this method adds no query parameters of its own.
        HttpUtils.requestGet(this.context, "https://api.shop.example/api/store/app/v1/city", data, new AbsCallback<BaseBean<CityBean>>() {
            // converts the response body
            @Override
            public BaseBean<CityBean> convertSuccess(Response response) throws Exception {
                String json=response.body().string();
                // The anonymous TypeToken subclass keeps the CityBean type argument so Gson can
                // build BaseBean<CityBean> instead of an untyped BaseBean;
                // response.body().string() consumes the body, so it can be read only once.
                return new Gson().fromJson(json,new TypeToken<BaseBean<CityBean>>(){}.getType());
            }

            // request succeeded
            @Override
            public void onSuccess(BaseBean<CityBean> obj, Call call, Response response) {
                // A null conversion result makes no view call here; the view still gets
                // hideLoading from onAfter.
                if (obj!=null){
                    if (obj.getResult()== ApiCode.SUCCESS){
                        city=obj.getData();
                        view.showData(city);
                    }else {
                        // A null or empty server message becomes an empty string, so this branch
                        // never passes null to showError.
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
            public void onAfter(@Nullable BaseBean<CityBean> baseBean, @Nullable Exception e) {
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
    public void loadEnterpriseCities(String enterpriseCode, final ResultView view){
        Map<String,String>data=new HashMap<>();
        // The URL is built from an empty parameter map, and the enterprise code travels in the
        // POST form body instead of the query string.
        String url=HttpUtils.buildUrlWithParams(context,"https://api.shop.example/api/store/app/v1/city",data);
        Map<String,String>formData=new HashMap<>();
        formData.put("enterprise_code",enterpriseCode);
        HttpUtils.requestPost(this.context, url,formData , new AbsCallback<BaseBean>() {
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
                        // The view receives the whole BaseBean, with an empty string and 0 as the
                        // other two arguments; unlike loadCities, nothing is cached.
                        view.onResult(obj,"",0);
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
