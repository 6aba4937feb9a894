/*
 * Stand-in for the HTTP helper library (com.lannevan.expand): its logger, on android.util.Log.
 */
package com.lannevan.expand.utils;

public class Log {
    private static final String TAG = "expand";

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
