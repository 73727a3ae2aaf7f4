/*
 * Posts or updates an ongoing progress notification on a low-importance channel, and cancels it by
 * id. Calling showProgressNotification again with the same notificationId replaces the earlier
 * notification, so a download can report each step. clearNotifificationById removes it when done.
 */
package com.wh.yuqian.turtlecredit.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.app.NotificationCompat;

/**
 * 带进度条的通知，同一个id更新同一条通知
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "progress";
    private static final String CHANNEL_NAME = "下载进度";

    /**
     * @param indeterminate 进度是否不确定
     * @param progress      进度 0-100
     */
    public static void showProgressNotification(Context context, String title, String content, String ticker, Intent intent,
                                                boolean indeterminate, int progress, @DrawableRes int smallIcon, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating a channel that already exists is allowed, so
        // every call may do it.
        if (Build.VERSION.SDK_INT >= 26) {
            // 低重要性：进度更新时不响铃不振动
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        }
        // The progress maximum is fixed at 100, and the value is ignored when indeterminate is
        // true. setOnlyAlertOnce keeps repeated updates from sounding again. setOngoing stops the
        // user from swiping the notification away, so it stays until cancelled.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setProgress(100, progress, indeterminate)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        if (intent != null) {
            // The notification id doubles as the request code, which keeps each notification's
            // PendingIntent separate. FLAG_UPDATE_CURRENT makes a later call's extras replace the
            // earlier ones.
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(notificationId, builder.build());
    }

    public static void clearNotifificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }
}
