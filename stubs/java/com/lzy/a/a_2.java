// Stand-in for OkGo 2.x (com.lzy.net:okgo) com.lzy.okgo.OkGo under its obfuscated name
// com.lzy.a.a_2: the client settings (timeouts, cookie store) and the GET/POST request factories.
// Requests are sent with OkHttp.
package com.lzy.a;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private long connectTimeout = 10000;
    private long readTimeout = 10000;
    private long writeTimeout = 10000;
    private CookieStore cookieStore;
    private OkHttpClient client;

    // getInstance
    public static a_2 a() {
        return INSTANCE;
    }

    // get(url)
    public static com.lzy.a.g.c_2 a(String url) {
        return new com.lzy.a.g.c_2(url);
    }

    // post(url)
    public static com.lzy.a.g.d b(String url) {
        return new com.lzy.a.g.d(url);
    }

    // setConnectTimeout (milliseconds)
    public synchronized a_2 c(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    // setReadTimeOut (milliseconds)
    public synchronized a_2 a(long millis) {
        readTimeout = millis;
        client = null;
        return this;
    }

    // setWriteTimeOut (milliseconds)
    public synchronized a_2 b(long millis) {
        writeTimeout = millis;
        client = null;
        return this;
    }

    // setCookieStore: the last store set is the one in use
    public synchronized a_2 a(CookieStore store) {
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
