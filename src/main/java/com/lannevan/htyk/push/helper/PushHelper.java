/*
 * Sets up the Umeng push SDK in two stages. preInit configures the ACCS connection and
 * pre-initialises the common SDK, then calls init at once only outside the main process, leaving
 * the main process to call init later. init completes SDK initialisation, installs message and
 * notification-click handlers through pushAdvancedFunction, and registers the device, logging the
 * token or the failure. Every handler runs the SDK's default behaviour first and then logs the raw
 * message.
 */
package com.lannevan.htyk.push.helper;

import android.content.Context;
import android.util.Log;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    public static void preInit(Context context) {

        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:" + PushConstants.APP_KEY);
            builder.setAppSecret(PushConstants.MESSAGE_SECRET);
            // The same "default" tag is passed to setAccsConfigTag below, tying the registration
            // side to this config.
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            // Any exception from the ACCS setup is printed and ignored, so preInit still goes on
            // to UMConfigure.preInit.
            e.printStackTrace();
        }

        // 预初始化组件
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);

        if (!isMainProcess(context)) {
            // 这里一定要调用init方法
            init(context);
        }
    }

    /**
     * Steps run in this order so the handlers are installed before register is called.
     */
    public static void init(Context context) {
        // 正式初始化组件
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, 1, PushConstants.MESSAGE_SECRET);

        // 获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);

        // 高级功能设置
        pushAdvancedFunction(context);

        // 注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // The device token is only logged; this class neither stores nor sends it.
                Log.i(TAG, "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                // Registration failure is only logged with its code and description; nothing
                // retries here.
                Log.e(TAG, "register failure：--> " + "code:" + code + ",desc:" + desc);
            }
        });
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    /**
     * 推送高级功能设置：通知数量、消息回调和通知点击回调
     */
    private static void pushAdvancedFunction(Context context) {
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);
        //设置消息回调接口
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Calling super first keeps the SDK's default notification handling; the override
                // only adds a log of the raw payload.
                super.dealWithNotificationMessage(context, msg);
                Log.i(TAG, "notification receiver:" + msg.getRaw().toString());
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                //自定义消息方法回调
                Log.i(TAG, "custom receiver:" + msg.getRaw().toString());
            }

        };
        // pushAdvancedFunction runs on every init call, creating fresh handlers and setting them
        // on the PushAgent instance each time.
        mPushAgent.setMessageHandler(messageHandler);

        //设置通知消息的点击回调接口
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage msg) {
                // Each click override calls super first, so opening the activity, launching the
                // app or dismissing proceeds as by default before the log line.
                super.openActivity(context, msg);
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());
            }


            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());
            }
        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);
    }
}
