/*
 * Tracks status-bar notifications by id, so that a progress bar in a custom layout can be updated
 * after the notification is first shown. showNotification creates and posts a notification only
 * for an id not yet in the map. updateProgress edits the stored instance's RemoteViews and reposts
 * it. cancelNotification removes both the posted notification and the map entry, so the id can be
 * shown again from scratch.
 */
package com.solveno.mall_user_android.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.solveno.mall_user_android.R;

import java.util.HashMap;
import java.util.Map;

public class NotificationHelper {
    private NotificationManager notificationManager;
    private Context context; //上下文
    /**
     * Holds the live Notification for each id; updateProgress needs it because the RemoteViews are
     * changed in place and then reposted.
     */
    private Map<Integer, Notification> notifications = null; //管理多条通知

    public NotificationHelper(Context context) {
        this.context = context;
        //获取通知管理器
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = new HashMap<Integer, Notification>();
    }

    /**
     * 显示通知
     *
     * @param notificationId 通知id
     */
    public void showNotification(int notificationId) {
        //如果该id的通知没有显示
        if (!notifications.containsKey(notificationId)) {
            // Reached only for a new id, so calling again with an id already shown leaves the
            // existing progress intact.
            Notification notification = new Notification();
            notification.tickerText = "";
            notification.when = System.currentTimeMillis(); //设置通知时间戳
            notification.icon = R.mipmap.logo;//设置状态栏小图标
            notification.flags = Notification.FLAG_AUTO_CANCEL;//设置通知点击后自动消失

            //设置通知内容
            notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_contentview);

            notificationManager.notify(notificationId, notification);
            //保存同一个id的通知实例，便于更新操作
            notifications.put(notificationId, notification);
        }
    }

    /**
     * 取消通知
     *
     * @param notificationId 通知id
     */
    public void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);//取消通知显示
        notifications.remove(notificationId);//从容器中删除该条通知
    }

    /**
     * 更新通知栏显示
     *
     * @param notificationId 通知id
     * @param max            总共
     * @param progress       当前进度
     */
    public void updateProgress(int notificationId, int max, int progress) {
        //从容器中获取该id对应的通知
        Notification notification = notifications.get(notificationId);
        // Progress for an id that was never shown, or was already cancelled, is ignored.
        if (notification != null) {
            // Passing false makes the bar determinate; for example, max 200 with progress 50 fills
            // a quarter.
            notification.contentView.setProgressBar(R.id.pBar, max, progress, false);
            notificationManager.notify(notificationId, notification);
        }
    }
}
