/*
 * Sets up the process: onCreate hands this Application to NetworkUtils and DataUtil before any
 * page runs, getAppManager creates one shared AppManager on its first call, and thirdAuthorize
 * starts the push helper's pre-initialisation.
 */
package com.lannevan.htyk.api;

import android.app.Application;

import com.lannevan.htyk.network.NetworkUtils;
import com.lannevan.htyk.push.helper.PushHelper;
import com.lannevan.htyk.utils.DataUtil;

/**
 * 应用入口
 */
public class MApplication extends Application {
    /** 本进程是否还未打开过uniapp，MainUI打开uniapp后置为false */
    public static boolean isFirstStart = true;

    private static AppManager appManager;

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkUtils.getNetworkUtils().setApplication(this);
        // DataUtil's context-free methods read the context stored here.
        DataUtil.init(this);
    }

    /**
     * 页面管理
     */
    public static AppManager getAppManager() {
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    /**
     * 用户同意隐私政策后，初始化需要授权的第三方SDK
     */
    public void thirdAuthorize() {
        PushHelper.preInit(this);
    }
}
