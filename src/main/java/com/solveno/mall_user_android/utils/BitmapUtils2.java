/*
 * Bitmap helpers that read the source without changing it. Blur and rounding return a new
 * ARGB_8888 bitmap, while saving writes a PNG into a cache directory and returns the file. Blur
 * runs two box-blur passes through a scratch array.
 */
package com.solveno.mall_user_android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：模糊、圆角、保存
 */
public class BitmapUtils2 {

    /**
     * 均值模糊，radius 为像素半径
     */
    public static Bitmap blur(Bitmap source, float radius) {
        // Radius is truncated and floored at 1: 0.5 and 1.9 both give r = 1, a 3-pixel window.
        int r = Math.max(1, (int) radius);
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // The blur is separable: rows go into temp, then the columns of temp go back into pixels,
        // which holds the result.
        boxBlur(pixels, temp, w, h, r, true);
        boxBlur(temp, pixels, w, h, r, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * in and out must be different arrays; each output pixel averages up to 2r+1 neighbours along
     * its row or column, so cost grows with w*h*r.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges: with r = 2 at i = 0 only k = 0..2 count,
                // dividing by 3 instead of 5.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = horizontal ? in[line * w + k] : in[k * w + line];
                    // Unsigned shift keeps alpha within 0..255 when its top bit is set.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division truncates each channel average.
                out[index] = (a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    /**
     * 圆角图片，radius 为圆角像素
     */
    public static Bitmap roundCorners(Bitmap source, float radius) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rect matches the source size, so the shader samples only source pixels and CLAMP
        // never repeats edges inside it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Pixels outside the rounded corners stay transparent in the new bitmap.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    /**
     * 保存为 PNG 到缓存目录，返回文件
     */
    public static File saveBitmapToFile(Context context, Bitmap bitmap, String fileName) throws IOException {
        // Prefers external cache and falls back to internal cache when it is null.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // An existing file with the same name is overwritten.
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Closed in finally so the stream is released even when compress or flush throws.
            out.close();
        }
        return file;
    }
}
