/*
 * Downloads an APK from a URL and installs it, showing progress in a status-bar notification.
 * updateApp shows notification 100 through the supplied NotificationHelper and starts the
 * download. Each loading callback updates that same notification. On completion it cancels the
 * notification and hands the file to the installer. The id 100 must match across show, update and
 * cancel, because NotificationHelper ignores progress for ids it is not tracking.
 */
package com.solveno.mall_user_android.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.maning.updatelibrary.InstallUtils;

public class AppUpdateUtils {
    public static void updateApp(final NotificationHelper notificationHelper, final Context context, String url) {
        // 任务 准备开始
        //显示通知
        notificationHelper.showNotification(100);

        InstallUtils.with(context)
                .setApkUrl(url)
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        Toast.makeText(context, "下载开始", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void cancle() {
                    }

                    // A failed download leaves notification 100 showing, since only onComplete
                    // cancels it.
                    @Override
                    public void onFail(Exception e) {

                    }

                    @Override
                    public void onComplete(String filePath) {
                        //取消通知
                        notificationHelper.cancelNotification(100);

                        // The context is cast to Activity here, so callers must pass an Activity
                        // or this throws ClassCastException once the download finishes.
                        InstallUtils.installAPK((Activity) context, filePath, new InstallUtils.InstallCallBack() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail(Exception e) {
                                Toast.makeText(context, "安装失败" + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onLoading(long max, long current) {
                        //更新通知栏
                        notificationHelper.updateProgress(100, (int) max, (int) current);
                    }

                })
                .startDownload();

    }
}
