/*
 * Stand-in for the Umeng push SDK (com.umeng.message): the notification click handler, whose
 * base methods only hold the last message.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    protected UMessage lastMessage;

    public void openActivity(Context context, UMessage msg) {
        lastMessage = msg;
    }

    public void launchApp(Context context, UMessage msg) {
        lastMessage = msg;
    }

    public void dismissNotification(Context context, UMessage msg) {
        lastMessage = msg;
    }
}
