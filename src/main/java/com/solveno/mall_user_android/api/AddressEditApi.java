/*
 * Sends three address-editing requests to the shop server: fetching the area list, asking for an
 * SMS verification code, and saving an address. Each request goes out through HttpUtils with an
 * OkGo AbsCallback. convertSuccess parses the raw body with Gson, and onSuccess compares the
 * result with ApiCode.SUCCESS to send either the data or the server's message to the supplied
 * view. In each request, onBefore resets the view's error code and onAfter hides its loading
 * state, while transport failures reach showError with the exception message. loadAreaList also
 * keeps the parsed area array in a field that getAddressList exposes.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solveno.mall_user_android.bean.AddressBean3;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ResultView;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址编辑信息
 */

public class AddressEditApi {
    /**
     * Replaced as a whole, not appended to, each time loadAreaList converts a response, so it
     * holds only the most recent area list. Before any load it is empty rather than null.
     */
    List<AddressBean3> addressList = new ArrayList<>();
    private Context context;

    public AddressEditApi(Context context) {
        this.context = context;
    }

    /**
     * Fetches areas with a GET and an empty parameter map. The typed list comes from
     * getAddressList after the view has received the untyped data.
     */
    public void loadAreaList(final DataView view) {
        String url = "https://api.shop.example/api/starpye/app/v1/user/address/area/list";
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.requestGet(context, url, map, new AbsCallback<BaseBean>() {


            @Override
            public BaseBean convertSuccess(Response response) throws IOException, JSONException {
                // An OkHttp response body can be read only once, so the text is kept in a local
                // and parsed twice: once for the data array and once as a BaseBean.
                String body = response.body().string();
                JSONObject jsonObject = new JSONObject(body);
                // getString throws JSONException when the body has no "data" key, and
                // convertSuccess then ends before the field is reassigned.
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type ArrayList<AddressBean3>,
                // so Gson builds AddressBean3 elements instead of generic maps.
                addressList = gson.fromJson(data, new TypeToken<ArrayList<AddressBean3>>() {
                }.getType());
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                return new Gson().fromJson(body, type);
            }

            @Override
            public void onSuccess(BaseBean data, Call call, Response response) {
                // When conversion yields null, neither showData nor showError is called, and the
                // view only sees hideLoading from onAfter.
                if (data != null) {
                    if (data.getResult() == ApiCode.SUCCESS) {
                        // Passes the untyped getData() value, not the AddressBean3 list stored by
                        // convertSuccess.
                        view.showData(data.getData());
                    } else {
                        // Falls back to an empty string whenever StringUtils.isNotEmpty rejects
                        // the server message, so showError is not handed the message itself in
                        // that case.
                        view.showError(StringUtils.isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Clears the view's error code to 0 before each request is sent.
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable BaseBean data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // getMessage() on the exception can return null, and that null goes to showError
                // unchanged.
                view.showError(e.getMessage());
            }
        });
    }

    //请求验证码
    public void requestSmsCode(String phoneNum, final ResultView view) {
        // The query map passed to buildUrlWithParams is empty, so only what HttpUtils adds from
        // the context goes into the URL. The phone number travels in the POST body.
        String url = "https://api.shop.example/api/starpye/app/v1/user/address/smscode";

        HashMap<String, String> map = new HashMap<>();
        url = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phoneNum);
        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String body = response.body().string();
                return new Gson().fromJson(body, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean data, Call call, Response response) {
                if (data != null) {
                    if (data.getResult() == ApiCode.SUCCESS) {
                        // Hands the whole BaseBean, the server message and a fixed code of 0 to
                        // the view.
                        view.onResult(data, data.getMessage(), 0);
                    } else {
                        view.showError(StringUtils.isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onAfter(@Nullable BaseBean data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }

    /**
     * Sends every address field as a POST form entry. Only address_id is optional, and verify is
     * put into the map even when it is null.
     */
    public void saveAddress(String userName, String phoneNum, String province, String city, String district, String address, String address_id, String verify, final DataView view) {
        String url = "https://api.shop.example/api/starpye/app/v1/user/address/setting";

        HashMap<String, String> map = new HashMap<>();
        url = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        params.put("user_address_addressee", userName);
        params.put("user_address_mobile", phoneNum);
        params.put("user_address_province", province);
        params.put("user_address_city", city);
        params.put("user_address_district", district);
        params.put("user_address_detail", address);
        // If address_id is null or empty, the key is left out of the body entirely rather than
        // sent blank.
        if (StringUtils.isNotEmpty(address_id)) {
            params.put("address_id", address_id);
        }

        params.put("verify", verify);
        HttpUtils.requestPost(context, url, params, new AbsCallback<BaseBean>() {

            @Override
            public BaseBean convertSuccess(Response response) throws IOException {
                String body = response.body().string();
                return new Gson().fromJson(body, new TypeToken<BaseBean>() {
                }.getType());
            }

            @Override
            public void onSuccess(BaseBean data, Call call, Response response) {
                if (data != null) {
                    if (data.getResult() == ApiCode.SUCCESS) {
                        String sendback = new Gson().toJson(data.getData());
                        // Unlike loadAreaList, this passes the entire BaseBean to showData, not
                        // just its data part.
                        view.showData(data);
                    } else {
                        view.showError(StringUtils.isNotEmpty(data.getMessage()) ? data.getMessage() : "");
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }

            @Override
            public void onAfter(@Nullable BaseBean data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }

    /**
     * Returns the field itself, not a copy, so its contents reflect whichever area response was
     * converted last.
     */
    public List<AddressBean3> getAddressList() {
        return this.addressList;
    }
}
