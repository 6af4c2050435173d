package com.solveno.mall_user_android.activity;

import android.os.Environment;

import com.solveno.mall_user_android.IApplication;

import java.io.File;

/**
 * The folder for the photos taken or cropped for the avatar (head.png) and the shop image (shop.png).
 */
public class ImageDirectory {

    /**
     * Returns the app's own Pictures folder on external storage. The folder is created if absent
     * so callers can write files straight into it.
     */
    public static File getDirectory() {
        File dir = IApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
