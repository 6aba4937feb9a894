/*
 * Bound service whose binder hands an APK URL to the system DownloadManager; the download itself
 * runs and notifies in the system, so binding is only the way to reach startDownLoad.
 */
package com.lannevan.htyk.service;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

/**
 * APK升级下载服务
 */
public class UpdateService extends Service {
    private final DownloadBinder mBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class DownloadBinder extends Binder {

        /**
         * 用系统下载管理器把APK下载到应用的下载目录，下载完成后通知栏提示
         */
        public void startDownLoad(String apkUrl, Activity activity) {
            Uri uri = Uri.parse(apkUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
            // Shows the notification while downloading and keeps it once the download is complete.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
        }
    }
}
