/*
 * Reads and updates the user's messages: all messages, the messages of one type, and marking a
 * whole type or a single message as read. The two lists are fetched with GET and the two read
 * markers are sent with POST, each through HttpUtils, and every method returns before the reply
 * arrives. Each OkGo callback parses the body with Gson, sends code 0 to onErrorCode first, calls
 * hideLoading in onAfter, and gives the view showList, showData or showError. The instance keeps
 * no state beyond the Context.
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
import com.solveno.mall_user_android.bean.MessageBean;
import com.solveno.mall_user_android.bean.MessageTypeBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ItemListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageApi {
    private Context context;

    public MessageApi(Context context) {
        this.context = context;
    }

    /**
     * GETs with an empty parameter map; the parsed list goes to showList unchanged, and it may be
     * null or empty.
     */
    public void listMessages(final ItemListView view) {
        String commonUrl = "https://api.mall.example/api/store/app/v1/message/index";
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.requestGet(context, commonUrl, params, new AbsCallback<BaseListBean<MessageBean>>() {
            @Override
            public BaseListBean<MessageBean> convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                Type type = new TypeToken<BaseListBean<MessageBean>>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseListBean<MessageBean> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseListBean<MessageBean> messageBeanBaseListBean, Call call, Response response) {
                if (null == messageBeanBaseListBean)
                    return;
                if (messageBeanBaseListBean.getResult() == ApiCode.SUCCESS) {
                    view.showList(messageBeanBaseListBean.getData());
                } else {
                    view.showError(StringUtils.isNotEmpty(messageBeanBaseListBean.getMessage()) ? messageBeanBaseListBean.getMessage() : "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * Lists one message type, sent as message_type. The reply nests a list bean inside the data of
     * an outer BaseBean, so the callback carries two levels of generics.
     */
    public void listMessagesByType(String type, final ItemListView view) {
        String commonUrl = "https://api.mall.example/api/store/app/v1/message/type/index";
        Map<String, String> params = new HashMap<>();
        params.put("message_type", type);
        HttpUtils.requestGet(context, commonUrl, params, new AbsCallback<BaseBean<BaseListBean<MessageTypeBean>>>() {
            @Override
            public BaseBean<BaseListBean<MessageTypeBean>> convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                // Both type arguments must be in the TypeToken. With only the outer one, Gson
                // would build the inner data as a map, and the getData chain in onSuccess would
                // throw a ClassCastException. The local named type hides the method's String
                // parameter only inside convertSuccess.
                Type type = new TypeToken<BaseBean<BaseListBean<MessageTypeBean>>>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseBean<BaseListBean<MessageTypeBean>> response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean<BaseListBean<MessageTypeBean>> messageBeanBaseListBean, Call call, Response response) {
                if (null == messageBeanBaseListBean)
                    return;
                if (messageBeanBaseListBean.getResult() == ApiCode.SUCCESS) {
                    // Two getData calls unwrap the nested response; with no outer data the list is
                    // null, which the adapters show as empty.
                    view.showList(messageBeanBaseListBean.getData() == null ? null : messageBeanBaseListBean.getData().getData());
                } else {
                    // Errors use the outer bean's message; the inner list bean's message is never
                    // read.
                    view.showError(StringUtils.isNotEmpty(messageBeanBaseListBean.getMessage()) ? messageBeanBaseListBean.getMessage() : "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * POSTs message_type to mark that whole type as read. On success the raw BaseBean itself, not
     * a data object, goes to showData.
     */
    public void markAllRead(String type, final DataView view) {
        String baseUrl = "https://api.mall.example/api/store/app/v1/message/read_all";
        HashMap<String, String> urlParams = new HashMap<>();
        baseUrl = HttpUtils.buildUrlWithParams(context, baseUrl, urlParams);
        Map<String, String> params = new HashMap<>();
        params.put("message_type", type);
        // No type argument is needed because only result and message are read from this reply.
        HttpUtils.requestPost(context, baseUrl, params, new AbsCallback<BaseBean>() {
            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseBean response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean basebean, Call call, Response response) {
                if (null == basebean)
                    return;
                if (basebean.getResult() == ApiCode.SUCCESS) {
                    view.showData(basebean);
                } else {
                    // As elsewhere, a missing message becomes an empty string before showError.
                    view.showError(StringUtils.isNotEmpty(basebean.getMessage()) ? basebean.getMessage() : "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
        });
    }

    /**
     * POSTs one message id as id. Only a success result calls showData. A non-success result
     * reaches no view method besides hideLoading in onAfter, while network or parse failures still
     * reach showError.
     */
    public void markRead(String id, final DataView view) {
        String baseUrl = "https://api.mall.example/api/store/app/v1/message/read_at";
        HashMap<String, String> urlParams = new HashMap<>();
        baseUrl = HttpUtils.buildUrlWithParams(context, baseUrl, urlParams);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtils.requestPost(context, baseUrl, params, new AbsCallback<BaseBean>() {
            @Override
            public BaseBean convertSuccess(Response response) throws Exception {
                Gson gson = new Gson();
                String result = response.body().string();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                return gson.fromJson(result, type);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onAfter(@Nullable final BaseBean response, @Nullable Exception e) {
                super.onAfter(response, e);
                view.hideLoading();
            }

            @Override
            public void onSuccess(BaseBean basebean, Call call, Response response) {
                if (null == basebean)
                    return;
                if (basebean.getResult() == ApiCode.SUCCESS) {
                    view.showData(basebean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
        });
    }
}
