// Stand-in for OkGo 2.x com.lzy.okgo.request.BaseRequest: collects url, tag, headers and
// parameters, sends the request with OkHttp and reports to the callback on the main thread:
// onBefore, convertSuccess (on the worker thread), onSuccess or onError, onAfter.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, List<String>> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest headers(HttpHeaders httpHeaders) {
        headers.putAll(httpHeaders.getHeaders());
        return this;
    }

    // Replaces a key's values unless isReplace is false.
    public BaseRequest params(Map<String, String> map, boolean... isReplace) {
        boolean replace = isReplace.length == 0 || isReplace[0];
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            List<String> values = params.get(entry.getKey());
            if (values == null || replace) {
                values = new ArrayList<>();
                params.put(entry.getKey(), values);
            }
            values.add(entry.getValue());
        }
        return this;
    }

    // The OkHttp request of this GET or POST, headers not yet added.
    protected abstract Request.Builder buildRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
            }
        });
        Request.Builder builder = buildRequest().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        final Request request = builder.build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    fail(callback, call, response, new IOException("服务器数据异常! 响应码: " + code));
                    return;
                }
                final T data;
                try {
                    data = callback.convertSuccess(response);
                } catch (Exception e) {
                    response.close();
                    fail(callback, call, response, e);
                    return;
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(data, call, response);
                        callback.onAfter(data, null);
                    }
                });
            }
        });
    }

    private static <T> void fail(final AbsCallback<T> callback, final Call call, final Response response,
                                 final Exception e) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
