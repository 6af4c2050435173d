// Stand-in for OkGo 2.x com.lzy.okgo.callback.AbsCallback under its obfuscated name
// com.lzy.a.b.a_2: the callback a request reports to, on the main thread except convertSuccess.
package com.lzy.a.b;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

public abstract class a_2<T> {

    // onBefore: called before the request is sent
    public void a(com.lzy.a.g.b_2 request) {
    }

    // convertSuccess: turns the response into the result, on the worker thread
    public abstract T b(Response response) throws Exception;

    // onSuccess
    public abstract void a(T t, Call call, Response response);

    // onError
    public void a(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed", e);
    }

    // onAfter: called last, with the result or the error
    public void a(T t, Exception e) {
    }
}
