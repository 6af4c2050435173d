// Stand-in for OkGo 2.x com.lzy.okgo.callback.AbsCallback: the callback a request reports to, on the
// main thread except convertSuccess.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    // Called before the request is sent.
    public void onBefore(BaseRequest request) {
    }

    // Turns the response into the result, on the worker thread.
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed", e);
    }

    // Called last, with the result or the error.
    public void onAfter(T t, Exception e) {
    }
}
