// Stand-in for OkGo 2.x com.lzy.okgo.cookie.store.PersistentCookieStore: cookies
// kept in SharedPreferences, so a session survives a restart.
package com.lzy.okgo.cookie.store;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore extends CookieStore {
    private static final String PREFS = "okgo_cookie";
    private final SharedPreferences prefs;

    public PersistentCookieStore() {
        // The app never hands OkGo its Application, so the store takes the running one.
        prefs = currentApplication().getSharedPreferences(PREFS, 0);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String host = entry.getKey();
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            List<Cookie> cookies = new ArrayList<>();
            for (Object header : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, (String) header);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
            cookiesByHost.put(host, cookies);
        }
    }

    @Override
    protected void saved(String host, List<Cookie> cookies) {
        Set<String> headers = new HashSet<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                headers.add(cookie.toString());
            }
        }
        prefs.edit().putStringSet(host, headers).apply();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
