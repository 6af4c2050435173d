/*
 * Tells whether a package with the given name is installed, by asking the package manager for its
 * info.
 */
package com.solveno.mall_user_android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查其他应用是否安装
 */
public class AppUtils2 {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only success matters; flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
