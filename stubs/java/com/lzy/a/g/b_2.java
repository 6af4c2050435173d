// Stand-in for OkGo 2.x com.lzy.okgo.request.BaseRequest under its obfuscated name com.lzy.a.g.b_2:
// collects url, tag, headers and parameters, sends the request with OkHttp and reports to the
// callback on the main thread: onBefore, convertSuccess (on the worker thread), onSuccess or
// onError, onAfter.
package com.lzy.a.g;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class b_2 extends BaseRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, List<String>> params = new LinkedHashMap<>();

    protected b_2(String url) {
        this.url = url;
    }

    // tag(Object)
    public b_2 a(Object tag) {
        this.tag = tag;
        return this;
    }

    // headers(HttpHeaders)
    public b_2 a(com.lzy.a.f.a_2 httpHeaders) {
        headers.putAll(httpHeaders.getHeaders());
        return this;
    }

    // params(Map, boolean... isReplace): replaces a key's values unless isReplace is false
    public b_2 a(Map<String, String> map, boolean... isReplace) {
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

    // execute(callback)
    public <T> void a(final com.lzy.a.b.a_2<T> callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.a(b_2.this);
            }
        });
        Request.Builder builder = buildRequest().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        final Request request = builder.build();
        com.lzy.a.a_2.a().getOkHttpClient().newCall(request).enqueue(new Callback() {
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
                    data = callback.b(response);
                } catch (Exception e) {
                    response.close();
                    fail(callback, call, response, e);
                    return;
                }
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(data, call, response);
                        callback.a(data, null);
                    }
                });
            }
        });
    }

    private static <T> void fail(final com.lzy.a.b.a_2<T> callback, final Call call, final Response response,
                                 final Exception e) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.a(call, response, e);
                callback.a((T) null, e);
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
