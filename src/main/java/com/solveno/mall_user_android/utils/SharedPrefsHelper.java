package com.solveno.mall_user_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    private SharedPreferences preferences;

    private Context context;

    private static SharedPrefsHelper instance;

    private SharedPrefsHelper(Context mContext, String name) {
        this.context = mContext;
        preferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
    }

    public static SharedPrefsHelper getInstance(Context mContext) {
        return getInstance(mContext, "sp_data");
    }

    public static SharedPrefsHelper getInstance(Context mContext, String name) {
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(mContext, name);
                }
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putBoolean(key, value);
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
