/*
 * Static push-service settings: app key, secrets and channel name, most of which PushHelper reads
 * when configuring the push SDK.
 */
package com.lannevan.htyk.push.helper;

public class PushConstants {

    // 友盟后台获取参数
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String APP_MASTER_SECRET = "YOUR_UMENG_MASTER_SECRET";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String CHANNEL = "htyk";
}
