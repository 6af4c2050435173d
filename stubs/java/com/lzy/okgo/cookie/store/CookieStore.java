// Stand-in for OkGo 2.x com.lzy.okgo.cookie.store.CookieStore: the common type of the memory and
// persistent cookie stores, kept per host and used as OkHttp's cookie jar.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public abstract class CookieStore implements CookieJar {
    protected final Map<String, List<Cookie>> cookiesByHost = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = cookiesByHost.get(url.host());
        if (stored == null) {
            stored = new ArrayList<>();
            cookiesByHost.put(url.host(), stored);
        }
        for (Cookie cookie : cookies) {
            // A new cookie replaces the one of the same name, domain and path.
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
        saved(url.host(), stored);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> stored = cookiesByHost.get(url.host());
        if (stored == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = stored.iterator();
        boolean expired = false;
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
                expired = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (expired) {
            saved(url.host(), stored);
        }
        return result;
    }

    // Called after the cookies of a host changed.
    protected abstract void saved(String host, List<Cookie> cookies);
}
