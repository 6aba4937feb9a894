/*
 * Reads and writes SharedPreferences: strings from a named store through the caller's context, and
 * booleans from a store named after the package, reached through the context init saved.
 */
package com.lannevan.htyk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据存储(SharedPreferences)
 */
public class DataUtil {
    private static Context appContext;

    /**
     * 由 MApplication 传入，供不带 Context 的方法使用
     */
    public static void init(Context context) {
        // Keeps the application context, which outlives any activity; getBooleanData and
        // setBooleanData need init to have run first.
        appContext = context.getApplicationContext();
    }

    /**
     * 读取指定存储中的字符串
     */
    public static String getStringData(Context context, String store, String key, String def) {
        return context.getSharedPreferences(store, Context.MODE_PRIVATE).getString(key, def);
    }

    /**
     * 读取应用存储中的布尔值
     */
    public static boolean getBooleanData(String key, boolean def) {
        return appStore().getBoolean(key, def);
    }

    /**
     * 保存布尔值到应用存储
     */
    public static void setBooleanData(String key, boolean value) {
        // apply saves to disk asynchronously, so this returns before the write ends.
        appStore().edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences appStore() {
        return appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
    }
}
