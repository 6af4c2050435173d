// Stand-in for OkGo 2.x com.lzy.okgo.cookie.store.MemoryCookieStore under its obfuscated name
// com.lzy.a.c.a.b_2: cookies kept for the life of the process.
package com.lzy.a.c.a;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Cookie;

public class b_2 extends CookieStore {

    @Override
    protected void saved(String host, List<Cookie> cookies) {
        // Memory only: the map in CookieStore is the whole store.
    }
}
