/*
 * Fetches SignWebBean data for a type string through the main network client and forwards it to
 * the Face listener supplied, together with the Activity, at construction. Every HttpBack branch
 * dismisses the progress dialog; only the single-bean success reaches the Face, and failure
 * messages go to makeText.
 */
package com.lannevan.htyk.presenter;

import android.app.Activity;

import com.lannevan.htyk.base.PresenterBase;
import com.lannevan.htyk.bean.SignWebBean;
import com.lannevan.htyk.network.HttpBack;
import com.lannevan.htyk.network.NetworkUtils;

import java.util.ArrayList;

/**
 * 获取签名H5页面数据
 */
public class SignWebP extends PresenterBase {

    /**
     * Public and not final; the callback reads it when the response arrives, so the listener set
     * at that moment is the one called.
     */
    public Face face;

    public interface Face {
        /**
         * 网络请求成功回调方法
         *
         * @param bean 返回SignWebBean对象
         */
        void getSignSuccess(SignWebBean bean);
    }


    public SignWebP(Face face, Activity activity) {
        this.face = face;
        this.setActivity(activity);
    }

    /**
     * 获取签名H5数据
     */
    public void getSignWebData(String type) {
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getSignWebData(type, new HttpBack<SignWebBean>() {
            @Override
            public void onSuccess(SignWebBean signWebBean) {
                dismissProgressDialog();
                face.getSignSuccess(signWebBean);
            }

            @Override
            public void onSuccess(ArrayList<SignWebBean> signWebBeans) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<SignWebBean> signWebBeans, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Errors, like the list and string results, only close the dialog; neither the
                // Face nor the user hears of them.
                dismissProgressDialog();
            }

        });
    }
}
