// Stand-in for OkGo 2.x com.lzy.okgo.model.HttpHeaders under its obfuscated name com.lzy.a.f.a_2:
// headers added to a request.
package com.lzy.a.f;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public a_2(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
