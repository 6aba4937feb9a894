/*
 * Cancels and forgets the Toast held in toast, if there is one.
 */
package com.lannevan.htyk.utils;

import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {
    private static Toast toast;

    /**
     * 取消当前的Toast
     */
    public static void removeToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
