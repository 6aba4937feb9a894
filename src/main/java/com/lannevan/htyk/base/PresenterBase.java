/*
 * Gives presenters the activity they work for, a loading dialog and short toasts; setActivity must
 * be called first, since showProgressDialog and makeText both use that activity.
 */
package com.lannevan.htyk.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * presenter基类
 */
public class PresenterBase {
    protected Activity activity;
    private ProgressDialog progressDialog;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示加载框
     */
    protected void showProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
    }

    /**
     * 关闭加载框
     */
    protected void dismissProgressDialog() {
        // Does nothing if no dialog was ever created or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 消息提示
     */
    protected void makeText(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
