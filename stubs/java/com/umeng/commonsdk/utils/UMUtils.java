/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk): the process check, done for real.
 */
package com.umeng.commonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class UMUtils {

    /** Whether this process is the app's main one, whose name is the package name. */
    public static boolean isMainProgress(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return false;
    }
}
