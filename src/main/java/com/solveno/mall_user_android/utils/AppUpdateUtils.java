package com.solveno.mall_user_android.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class AppUpdateUtils {
    public static void updateApp(final NotificationHelper notificationHelper, final Context context, String url) {
        // 任务 准备开始
        //显示通知
        notificationHelper.showNotification(100);

        com.maning.updatelibrary.a_2.a(context)
                .a(url)
                .b(new com.maning.updatelibrary.a_2.a_3() {
                    @Override
                    public void a() {
                        Toast.makeText(context, "下载开始", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void a(Exception e) {

                    }

                    @Override
                    public void a(String filePath) {
                        //取消通知
                        notificationHelper.cancelNotification(100);

                        com.maning.updatelibrary.a_2.a((Activity) context, filePath, new com.maning.updatelibrary.a_2.b_2() {
                            @Override
                            public void a() {
                                Toast.makeText(context, "正在安装程序", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void a(Exception e) {
                                Toast.makeText(context, "安装失败" + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void a(long max, long current) {
                        //更新通知栏
                        notificationHelper.updateProgress(100, (int) max, (int) current);
                    }

                })
                .b();

    }
}
