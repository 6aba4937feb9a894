/*
 * Stand-in for the Umeng push SDK (com.umeng.message): the message handler, whose base methods
 * only hold the last message.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    protected UMessage lastMessage;

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        lastMessage = msg;
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
        lastMessage = msg;
    }
}
