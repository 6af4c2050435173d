/*
 * Caches one SharedPreferences wrapper per preferences file name and offers typed get and put
 * calls on it. getInstance without a name uses the file sp_data, which HttpUtils and
 * FileUploadUtils read for is_login and Authorization.
 */
package com.solveno.mall_user_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefsHelper {

    private SharedPreferences preferences;

    private Context context;

    private static final Map<String, SharedPrefsHelper> instances = new ConcurrentHashMap<>();

    private SharedPrefsHelper(Context mContext, String name) {
        // Keeping the application context means the cached instance does not hold on to a
        // passed-in Activity.
        this.context = mContext.getApplicationContext();
        preferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
    }

    public static SharedPrefsHelper getInstance(Context mContext) {
        return getInstance(mContext, "sp_data");
    }

    public static SharedPrefsHelper getInstance(Context mContext, String name) {
        // Double-checked creation: the map lookup skips locking once a name exists, and the
        // synchronized recheck stops two threads from creating separate instances for the same
        // name. The first caller's context is the one kept.
        if (!instances.containsKey(name)) {
            synchronized (SharedPrefsHelper.class) {
                if (!instances.containsKey(name)) {
                    instances.put(name, new SharedPrefsHelper(mContext, name));
                }
            }
        }
        return instances.get(name);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(key, value);
            // apply updates memory at once and writes to disk asynchronously, so a following get
            // already sees the new value.
            editor.apply();
        }
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public String getString(String key) {
        // A missing key reads as the empty string here.
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
