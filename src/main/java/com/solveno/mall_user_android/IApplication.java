package com.solveno.mall_user_android;

import android.app.Application;

import com.solveno.mall_user_android.utils.HttpUtils;

/**
 * The application: keeps itself as the app-wide Context and sets up the HTTP client at start.
 */
public class IApplication extends Application {

    private static IApplication instance;

    public static IApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until onCreate runs. It is set before initClient, so getInstance
        // already returns the application during client setup.
        instance = this;
        HttpUtils.initClient();
    }
}
