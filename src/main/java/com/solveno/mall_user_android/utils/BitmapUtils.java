/*
 * Turns a bitmap into JPEG bytes for a share thumbnail, lowering quality to fit a size cap.
 */
package com.solveno.mall_user_android.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享缩略图
 */
public class BitmapUtils {

    /**
     * 微信要求缩略图不超过 32KB
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * 压缩为 JPEG 字节，逐步降低质量直到不超过 32KB
     */
    public static byte[] compressThumb(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Quality steps 100, 90 … 10; at 10 the loop stops even if the output is still above 32
        // KB.
        while (output.size() > THUMB_MAX_BYTES && quality > 10) {
            quality -= 10;
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            // Recycled after the last compress, so the caller must not draw this bitmap
            // afterwards.
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
