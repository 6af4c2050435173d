// Stand-in for OkGo 2.x com.lzy.okgo.callback.AbsCallback under its real member names; it extends
// the obfuscated com.lzy.a.b.a_2, so it can be passed where the code expects that type.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> extends com.lzy.a.b.a_2<T> {

    public void onBefore(BaseRequest request) {
        super.a((com.lzy.a.g.b_2) request);
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        super.a(call, response, e);
    }

    public void onAfter(T t, Exception e) {
        super.a(t, e);
    }

    @Override
    public final void a(com.lzy.a.g.b_2 request) {
        onBefore(request);
    }

    @Override
    public final T b(Response response) throws Exception {
        return convertSuccess(response);
    }

    @Override
    public final void a(T t, Call call, Response response) {
        onSuccess(t, call, response);
    }

    @Override
    public final void a(Call call, Response response, Exception e) {
        onError(call, response, e);
    }

    @Override
    public final void a(T t, Exception e) {
        onAfter(t, e);
    }
}
