/*
 * Shows a single ongoing notification for download state. A lazily created singleton sets up the
 * channel and builder once. updateNotification maps a status code from 4 to 8 to a title and text
 * and reposts under a fixed id, replacing the earlier notice. createChannel must run first,
 * because it also fetches the NotificationManager that updateNotification posts through.
 */
package com.syvatia.shop2.utils.cn.downloadcore;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.syvatia.shop2.R;

import java.io.File;

public class DownloadManager {
    /**
     * These codes match the states DownloadService broadcasts.
     */
    private class NotificationConstants {
        public static final int READY_DOWNLOAD = 4;
        public static final int DOWNLOADING = 5;
        public static final int DOWNLOAD_COMPLETED = 6;
        public static final int DOWNLOAD_CANCELEED = 7;
        public static final int DOWNLOAD_ERROR = 8;
    }


    /**
     * Built with the context of the first getInstance call; contexts passed later are ignored.
     */
    private static DownloadManager instance = null;
    private NotificationManager notificationManager = null;
    private NotificationCompat.Builder builder = null;
    /**
     * The id is constant, so each notify replaces the same notification instead of adding a new
     * one.
     */
    private int notificationId = 100012;
    private PendingIntent contentIntent = null;
    private Intent intent = null;
    private String title = null;
    private String text = null;

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    private DownloadManager(Context context) {
        createChannel(context,"my_notification_channel_com.syvatia.shop2",false,false);
        builder = new NotificationCompat.Builder(context).setOngoing(true).setChannelId("my_notification_channel_com.syvatia.shop2");
        builder.setSmallIcon(R.mipmap.applog);
        builder.setWhen(System.currentTimeMillis());
        intent = new Intent();
        // The PendingIntent wraps an empty Intent and is set again on every update.
        contentIntent = PendingIntent.getActivity(context, 0,intent, 0);
        builder.setContentIntent(contentIntent);
    }

    public void updateNotification(int state, int progress, String message,String filePath) {
        // An unknown state keeps the title and text from the previous call, so the old notice is
        // reposted unchanged.
        switch (state) {
            case NotificationConstants.DOWNLOAD_CANCELEED:
                title = "下载取消";
                text = "错误信息:" + message;
                break;
            case NotificationConstants.DOWNLOAD_COMPLETED:
                title = "下载完成";
                // Shows only the folder, for example the com.syvatia.shop2/load directory for a
                // file saved there.
                text = "保存在" + new File(filePath).getParent();
                break;
            case NotificationConstants.DOWNLOAD_ERROR:
                title = "下载错误";
                text = "错误信息:" + message;
                break;
            case NotificationConstants.DOWNLOADING:
                title = "正在下载";
                text = "下载进度: " + progress + "%";
                break;
            case NotificationConstants.READY_DOWNLOAD:
                title = "准备下载";
                text = null;
                break;

        }

        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(contentIntent);
        notificationManager.notify(notificationId, builder.build());
    }

    private void createChannel(Context context, String Id, boolean vibration, boolean sound) {
        // From Android 8.0 a channel is required; it is created with low importance and, when
        // sound is false, with no sound. Earlier versions only need the manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel;
            mChannel = new NotificationChannel(Id, "notificationChannelUpload", NotificationManager.IMPORTANCE_LOW);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);// android_8.0后创建通知方式
            mChannel.enableVibration(vibration);
            mChannel.enableLights(true);
            if(!sound){
                mChannel.setSound(null, null);
            }


            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        } else{
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }


    }
}
