/*
 * Stand-in for the ChinaUMS unified payment plugin (com.chinaums.pppay.unify), a payment service
 * that can't be had here. It logs each request and answers every one unpaid ("1000").
 */
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;
    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.i("UnifyPayPlugin", "payChannel=" + request.payChannel + " payData=" + request.payData);
        if (listener != null) {
            listener.onResult("1000", "unpaid");
        }
    }
}
