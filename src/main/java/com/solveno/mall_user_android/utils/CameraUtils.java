/*
 * Launches the camera app with an output file and builds a Uri for that file that other apps can
 * use. startCamera gets the Uri from getFileUri, so the photo is written to the given file. The
 * result comes back to the activity's onActivityResult under the given request code.
 */
package com.solveno.mall_user_android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 描述:相机工具类
 */

public class CameraUtils {
    /**
     * 启动相机app
     *
     * @param fileUri 图片保存文件
     */
    public static void startCamera(Activity context, File fileUri, int code) {
        // A null activity makes the call do nothing.
        if (context != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //拍照后的照片存到自定义的文件夹里
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(context, fileUri));
            context.startActivityForResult(intent, code);
        }
    }

    /**
     * 获取文件的Uri
     *
     * @param context 上下文
     * @param file    文件
     * @return Uri
     */
    public static Uri getFileUri(Context context, File file) {
        Uri uri = null;
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        //判断当前的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //大于等于 Android 7.0
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.solveno.mall_user_android.fileprovider", file);
        } else {
            //小于 Android 7.0
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
