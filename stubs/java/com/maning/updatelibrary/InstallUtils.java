// Stand-in for maning InstallUtils (com.maning.updatelibrary.InstallUtils): downloads the new APK with OkHttp into the app's cache, reporting on
// the main thread, and starts the system installer on it.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InstallUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String apkUrl;
    private DownloadCallBack callBack;

    public interface DownloadCallBack {
        void onStart();

        void cancle();

        void onFail(Exception e);

        void onComplete(String path);

        void onLoading(long total, long current);
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private InstallUtils(Context context) {
        this.context = context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Nothing here can stop a download, so cancle is never called. The library calls it when a
     * download is cancelled.
     */
    public void startDownload() {
        final File dir = new File(context.getCacheDir(), "update");
        final File apk = new File(dir, "update.apk");
        callBack.onStart();
        new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("下载失败, 响应码: " + response.code());
                    }
                    dir.mkdirs();
                    final long total = response.body().contentLength();
                    long current = 0;
                    long lastPosted = -1;
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            // Progress at most once per percent.
                            long percent = total > 0 ? current * 100 / total : current / 102400;
                            if (percent != lastPosted) {
                                lastPosted = percent;
                                final long now = current;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onLoading(total, now);
                                    }
                                });
                            }
                        }
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(apk.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    failed(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void failed(final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(e);
            }
        });
    }

    // Opens the system installer on the downloaded file.
    public static void installAPK(Activity activity, String filePath, InstallCallBack callBack) {
        try {
            File apk = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            callBack.onSuccess();
        } catch (Exception e) {
            callBack.onFail(e);
        }
    }
}
