// Stand-in for OkGo 2.x (com.lzy.net:okgo) com.lzy.okgo.OkGo: the client settings (timeouts, cookie store) and the GET/POST request factories.
// Requests are sent with OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private long connectTimeout = 10000;
    private long readTimeout = 10000;
    private long writeTimeout = 10000;
    private CookieStore cookieStore;
    private OkHttpClient client;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    // Timeouts in milliseconds.
    public synchronized OkGo setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long millis) {
        readTimeout = millis;
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long millis) {
        writeTimeout = millis;
        client = null;
        return this;
    }

    // The last store set is the one in use.
    public synchronized OkGo setCookieStore(CookieStore store) {
        cookieStore = store;
        client = null;
        return this;
    }

    // The OkHttp client built from the current settings.
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            if (cookieStore != null) {
                builder.cookieJar(cookieStore);
            }
            client = builder.build();
        }
        return client;
    }
}
