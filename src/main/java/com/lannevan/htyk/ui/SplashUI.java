/*
 * Runs the launch screen. It starts and binds UpdateService, asks UpdateP for version data, and
 * then either offers an update dialog or goes on to startAnimation. After 1000 ms, startAnimation
 * either schedules the timer to open MainUI 2000 ms later, when the privacy terms were accepted
 * before, or shows the privacy dialog, whose acceptance stores that fact and opens MainUI.
 * Declining in both privacy dialogs sends the user to the home screen and ends the process. The
 * btn_enterApp button opens MainUI without waiting.
 */
package com.lannevan.htyk.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import butterknife.OnClick;

import com.lannevan.htyk.api.MApplication;
import com.lannevan.htyk.base.SuperFragmentActivity;
import com.lannevan.htyk.bean.UpdateBean;
import com.lannevan.htyk.dialog.PrivacyOneDialog;
import com.lannevan.htyk.dialog.PrivacyTwoDialog;
import com.lannevan.htyk.dialog.UpdateDialog;
import com.lannevan.htyk.presenter.UpdateP;
import com.lannevan.htyk.service.UpdateService;
import com.lannevan.htyk.utils.DataFlageUtil;
import com.lannevan.htyk.utils.DataUtil;
import com.lannevan.htyk.utils.VersionUtil;
import com.zizoy.okgo.utils.OkLogger;

import java.util.Timer;
import java.util.TimerTask;

import yl.htyl.icom.R;

/**
 * APP启动时
 */
public class SplashUI extends SuperFragmentActivity implements UpdateP.Face {

    /** 界面停留时间 */
    private Timer mTimer = null;
    private MyTimerTask mTimerTask = null;
    /**
     * run executes on the Timer's own thread, not the main thread.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            startActivity();
        }
    }
    /** 升级用到的数据 */
    private UpdateService.DownloadBinder mBinder;
    private String versionName;
    private int olderVerCode;
    private UpdateP updateP;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // mBinder stays null until this runs. Until then the update dialog's download buttons
            // return without downloading or moving on.
            mBinder = (UpdateService.DownloadBinder) binder;
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {}
    };

    @OnClick({R.id.btn_enterApp})
    public void onclick(View v) {
        switch(v.getId()) {
            case R.id.btn_enterApp:
                startActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Destroy，要解除绑定的Service
     */
    @Override
    protected void onDestroy() {
        // The service is unbound here because initData binds it on every start. The timer and task
        // are cancelled so a pending task cannot open MainUI after this screen is gone.
        super.onDestroy();
        if (mConnection != null) {
            unbindService(mConnection);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    protected int getLayoutId() { return R.layout.activity_splash; }

    @Override
    protected void initData() {
        super.initData();
        updateP = new UpdateP(this, activity);
        versionName = VersionUtil.getVerName(activity);
        olderVerCode = VersionUtil.getVerCode(activity);
        OkLogger.e("得到的本程序的版本号为：" + olderVerCode + " 程序版本名称为：" + versionName);
        // 程序启动Service
        Intent startIntent = new Intent(activity, UpdateService.class);
        startService(startIntent);
        // 绑定Service
        bindService(startIntent, mConnection, BIND_AUTO_CREATE);
        // When this activity is not the root of its task, it closes itself right after starting
        // and binding the service.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        // Both are created here but scheduled only in startAnimation. The null checks keep a
        // repeated codeLogic call from replacing them.
        if(mTimer == null){
            mTimer = new Timer();
        }
        if(mTimerTask == null){
            mTimerTask = new MyTimerTask(); //new出Task
        }
        // updateSuccess or updateError continues the start-up. Each path reaches startAnimation
        // unless an update dialog is shown, in which case the dialog's buttons call it.
        updateP.getUpdateData(true);
    }

    /**
     * 延时后进入隐私确认或定时跳转
     */
    private void startAnimation(){
        new Handler().postDelayed(new Runnable(){
            public void run() {
                // isFirst reads false until doEnter in the first privacy dialog stores true, so
                // true means the terms were accepted earlier.
                boolean isFirst = DataUtil.getBooleanData("isFirst", false);
                if (isFirst) {
                    ((MApplication)getApplication()).thirdAuthorize();
                    if(mTimer != null && mTimerTask != null){
                        // MainUI opens 2000 ms later, 3000 ms after startAnimation was called,
                        // unless the enter button is pressed first.
                        mTimer.schedule(mTimerTask, 2000); //以schedule方式执行task
                    }
                } else if (!isDestroyed()) {
                    // isDestroyed keeps the dialog from being shown on an activity that has
                    // already closed during the delay.
                    showPrivacyDialogOne();
                }
            }
        }, 1000);

    }

    /**
     * 启动Activity
     */
    private void startActivity(){
        // Used by both the timer task and the enter button.
        startActivity(MainUI.class, null, false);
        finishActivity();
    }

    /** 隐私政策 对话框1 */
    private void showPrivacyDialogOne() {
        PrivacyOneDialog oneDialog = new PrivacyOneDialog(activity);
        oneDialog.setForce(true);
        oneDialog.setCallBack(new PrivacyOneDialog.CallBack() {
            @Override
            public void privacyFwxy() {
                Bundle bundle = new Bundle();
                // The type strings "10" and "11" select which agreement SignWebUI requests, and
                // the title is shown above it.
                bundle.putString("type", "10");
                bundle.putString("title", "服务协议");
                startActivity(SignWebUI.class, bundle);
            }
            @Override
            public void privacyYszc() {
                Bundle bundle = new Bundle();
                bundle.putString("type", "11");
                bundle.putString("title", "隐私政策");
                startActivity(SignWebUI.class, bundle);
            }
            @Override
            public void doEnter() {
                ((MApplication)getApplication()).thirdAuthorize();
                // Storing true here makes later launches skip the dialog and take the timer path
                // in startAnimation.
                DataUtil.setBooleanData("isFirst", true);
                startActivity(MainUI.class, null, false);
                finishActivity();
            }
            @Override
            public void doCancel() {
                // Cancel leads to the second dialog. Its enter returns to this dialog, and its
                // cancel leaves the app.
                showPrivacyDialogTwo();
            }
        });
    }

    /** 隐私政策 对话框2 */
    private void showPrivacyDialogTwo() {
        PrivacyTwoDialog twoDialog = new PrivacyTwoDialog(activity);
        twoDialog.setForce(true);
        twoDialog.setCallBack(new PrivacyTwoDialog.CallBack() {
            @Override
            public void doEnter() {
                showPrivacyDialogOne();
            }
            @Override
            public void doCancel() {
                // The home screen is started first, then the activity is finished and
                // System.exit(0) ends the process.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(home);
                activity.finish();
                System.exit(0);
            }
        });
    }

    @Override
    public void updateSuccess(UpdateBean bean) {
        if (bean != null) {
            String newVersion = bean.getVersion();
            String apkUrl = DataFlageUtil.getImgUrl(activity, bean.getUrl()); /** 下载APK地址 */
            String updateContext ="你当前的版本是V"+versionName+"，发现新版本V" +
                    newVersion+",是否下载新版本？"; /** 版本升级说明 */
            // Any difference in the version name offers the update, not only a higher version. For
            // example, current 1.2.0 and server 1.1.9 still show the dialog.
            if (!versionName.equals(newVersion)) {
                showUpdateAPK(false, updateContext, apkUrl);
            } else {
                startAnimation();
            }
        } else {
            startAnimation();
        }
    }

    @Override
    public void updateError(String err) {
        // The error is shown, then start-up continues as if there were no update.
        makeText(err);
        startAnimation();
    }

    /**
     * 显示APK升级弹窗
     */
    private void showUpdateAPK(boolean isFroce, String str, String apkUrl) {
        // isFroce is false from its only caller, updateSuccess.
        UpdateDialog dialog = new UpdateDialog(activity, str, "确定", "取消", isFroce, apkUrl);
        dialog.setDialogClick(new UpdateDialog.DialogClickInterface() {
            @Override
            public void doEnter(String apkUrl) {
                // If the service has not connected yet, the tap is ignored and startAnimation is
                // not reached.
                if (mBinder == null) {
                    return;
                }
                mBinder.startDownLoad(apkUrl, activity);
                startAnimation();
            }
            @Override
            public void doForce(String apkUrl) {
                // Same as doEnter: a download starts only once the service is bound.
                if (mBinder == null) {
                    return;
                }
                mBinder.startDownLoad(apkUrl, activity);
                startAnimation();
            }
            @Override
            public void doCancel() {
                startAnimation();
            }
        });
    }

}
