// Stand-in for OkGo 2.x com.lzy.okgo.request.PostRequest under its obfuscated name com.lzy.a.g.d:
// a POST with the parameters as form fields.
package com.lzy.a.g;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class d extends b_2 {

    public d(String url) {
        super(url);
    }

    @Override
    protected Request.Builder buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                form.add(param.getKey(), value);
            }
        }
        return new Request.Builder().url(url).post(form.build());
    }
}
