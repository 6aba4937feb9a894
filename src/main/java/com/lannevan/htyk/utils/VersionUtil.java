/*
 * Reads this app's versionName and versionCode from its own PackageInfo.
 */
package com.lannevan.htyk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class VersionUtil {

    /**
     * 版本名称 versionName
     */
    public static String getVerName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 版本号 versionCode
     */
    public static int getVerCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra data; a lookup failure is rethrown as
            // IllegalStateException, so callers need no checked catch.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 查询的是本应用自身，不会找不到
            throw new IllegalStateException(e);
        }
    }
}
