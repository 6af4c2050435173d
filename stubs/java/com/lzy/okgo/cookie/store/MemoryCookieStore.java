// Stand-in for OkGo 2.x com.lzy.okgo.cookie.store.MemoryCookieStore: cookies kept for the life of the process.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;

public class MemoryCookieStore extends CookieStore {

    @Override
    protected void saved(String host, List<Cookie> cookies) {
        // Memory only: the map in CookieStore is the whole store.
    }
}
