/*
 * Reads the installed version name and compares dotted version strings part by part as integers.
 */
package com.solveno.mall_user_android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string when the package manager has no entry for this package.
            return "";
        }
    }

    /**
     * 按点分段比较版本号：version1 较新返回 1，较旧返回 -1，相同返回 0
     */
    public static int compareVersions(String version1, String version2) {
        // Null counts as having no parts, so it compares equal to "0" or "0.0".
        String[] parts1 = version1 == null ? new String[0] : version1.split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            // A missing part counts as 0: "1.2" vs "1.2.0" returns 0, and "1.2" vs "1.10" compares
            // 2 with 10 and returns -1.
            int v1 = i < parts1.length ? toInt(parts1[i]) : 0;
            int v2 = i < parts2.length ? toInt(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        try {
            // A part that is not a plain integer, such as "3-beta", becomes 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
