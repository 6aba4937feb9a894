/*
 * Keeps opened activities on a stack; finishActivity removes the given one and finishes it unless
 * Android already reports it finishing, and does nothing for null.
 */
package com.lannevan.htyk.api;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用的页面栈
 */
public class AppManager {
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * 添加页面
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除并关闭页面
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
