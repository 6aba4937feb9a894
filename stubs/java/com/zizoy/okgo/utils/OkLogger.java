/*
 * Stand-in for the OkGo library's logger (com.zizoy.okgo), which no registry here serves.
 */
package com.zizoy.okgo.utils;

import android.util.Log;

public class OkLogger {
    private static final String TAG = "OkGo";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
