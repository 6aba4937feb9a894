/*
 * Checks for an app update through the main network client and reports the result to a Face
 * listener given with the Activity at construction. A parsed UpdateBean goes to updateSuccess, and
 * a string result also calls updateSuccess but with null. Failures are split by their message text
 * between updateError and makeText; list results and errors are dropped.
 */
package com.lannevan.htyk.presenter;

import android.app.Activity;

import com.lannevan.htyk.base.PresenterBase;
import com.lannevan.htyk.bean.UpdateBean;
import com.lannevan.htyk.network.HttpBack;
import com.lannevan.htyk.network.NetworkUtils;

import java.util.ArrayList;

/**
 * app检测更新
 */
public class UpdateP extends PresenterBase {

    /**
     * Final, so the listener is fixed for the presenter's lifetime; the callbacks below reach it
     * through the enclosing instance.
     */
    private final Face face;

    public interface Face {
        /**
         * 更新成功回调
         *
         * @param updateBean 更新对象
         */
        void updateSuccess(UpdateBean updateBean);

        /**
         * 更新发生异常回调
         *
         * @param message 异常信息
         */
        void updateError(String message);


    }

    public UpdateP(Face face, Activity activity) {
        this.face = face;
        this.setActivity(activity);
    }


    /**
     * app检测更新
     */
    public void getUpdateData(boolean isShowDialog) {
        // The progress dialog appears only when asked for; every callback below dismisses it either
        // way.
        if (isShowDialog) {
            showProgressDialog();
        }
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getUpdateData(new HttpBack<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean updateBean) {
                dismissProgressDialog();
                face.updateSuccess(updateBean);
            }

            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                // A string result carries no UpdateBean, so implementations of updateSuccess must
                // accept null.
                face.updateSuccess(null);
            }

            @Override
            public void onSuccess(ArrayList<UpdateBean> updateBeans) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<UpdateBean> updateBeans, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                dismissProgressDialog();
                // indexOf != -1 is a substring test, so any message containing the
                // network-unavailable text, even with extra detail around it, goes to updateError
                // instead of a toast.
                if (message.indexOf("网络连接不可用") != -1) {
                    face.updateError(message);
                } else {
                    makeText(message);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Errors only close the dialog; neither Face method is called.
                dismissProgressDialog();

            }


        });
    }
}
