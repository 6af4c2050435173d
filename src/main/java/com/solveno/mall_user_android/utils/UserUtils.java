/*
 * Manages locally kept user state: it sizes and empties the internal and external cache
 * directories recursively, and blanks saved preference entries for login data and profile fields
 * through SharedPrefsHelper.
 */
package com.solveno.mall_user_android.utils;

import android.content.Context;

import java.io.File;

/**
 * 本地保存的用户数据：H5 登录数据 login_data、用户资料和缓存
 */
public class UserUtils {

    /**
     * 缓存大小（设置页“清除缓存”一栏显示，清除后再取一次）
     */
    public static String getCacheSize(Context context) {
        // Either cache directory may be null, which sizeOf treats as zero bytes; the total is
        // shown in mebibytes with two decimals, so 3145728 bytes reads "3.00M", and Locale.US
        // keeps the decimal point a dot.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return String.format(java.util.Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    private static long sizeOf(File dir) {
        long size = 0;
        if (dir != null && dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                // Sub-directories are summed recursively; a directory whose listFiles returns null
                // adds nothing.
                size += file.isDirectory() ? sizeOf(file) : file.length();
            }
        }
        return size;
    }

    /**
     * 清除 H5 登录数据，AccountModel.loginH5 会重新获取
     */
    public static void clearLoginData(Context context) {
        SharedPrefsHelper.getInstance(context).putString("login_data", "");
    }

    /**
     * 清除缓存目录中的文件（图片等缓存）
     */
    public static void clearUserCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * 清除本地保存的用户资料
     */
    public static void clearData(Context context) {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(context);
        prefs.putString("avatar", "");
        prefs.putInt("msg_num", 0);
        prefs.putString("kw", "");
    }

    private static void deleteChildren(File dir) {
        if (dir == null || dir.listFiles() == null) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            // Directory contents are removed first because File.delete fails on a non-empty
            // directory; the cache directory itself is kept.
            file.delete();
        }
    }
}
