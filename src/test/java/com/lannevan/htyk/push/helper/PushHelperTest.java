/*
 * Checks PushHelper through the push SDK's log output: preInit in the main process configures and
 * pre-initialises only, in another process it also initialises and registers for a device token,
 * and init installs handlers that log each message's JSON.
 */
package com.lannevan.htyk.push.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Process;

import com.lannevan.htyk.AppHarness;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

public class PushHelperTest extends AppHarness {

    /** In the main process preInit sets up ACCS and pre-initialises only. */
    @Test
    public void preInitInMainProcess() {
        PushHelper.preInit(app);
        // Robolectric's process carries the package name and so counts as the main process, so no
        // registration and no device token appear.
        assertEquals("init appKey=umeng:YOUR_UMENG_APP_KEY tag=default\n", logs("ACCSClient"));
        assertEquals("setAccsConfigTag default\n", logs("TaobaoRegister"));
        assertEquals("preInit appKey=YOUR_UMENG_APP_KEY channel=htyk\n", logs("UMConfigure"));
        assertFalse(logs("PushHelper").contains("deviceToken"));
    }

    /** Outside the main process preInit initialises and registers too. */
    @Test
    public void preInitOutsideMainProcessInitialises() {
        // Listing a process named after the package plus ":channel" under this pid makes the
        // current process look like that non-main one.
        ActivityManager.RunningAppProcessInfo channel = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":channel", Process.myPid(), null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(channel));
        PushHelper.preInit(app);
        assertTrue(logs("UMConfigure").contains("\ninit appKey=YOUR_UMENG_APP_KEY channel=htyk deviceType=1"));
        // The token line must be the only PushHelper log, with exactly 32 word characters.
        assertTrue(logs("PushHelper").matches("deviceToken --> \\w{32}\n"));
    }

    /** The message and click handlers log the payload. */
    @Test
    public void handlersLogPayload() throws Exception {
        PushHelper.init(app);
        PushAgent agent = PushAgent.getInstance(app);
        UmengMessageHandler messages = agent.getMessageHandler();
        UmengNotificationClickHandler clicks = agent.getNotificationClickHandler();
        UMessage msg = new UMessage(new JSONObject("{\"title\":\"t\"}"));
        // Each handler call appends one log line with the message's raw JSON, in call order.
        messages.dealWithNotificationMessage(app, msg);
        messages.dealWithCustomMessage(app, msg);
        clicks.openActivity(app, msg);
        clicks.launchApp(app, msg);
        clicks.dismissNotification(app, msg);
        // endsWith leaves room for lines that init logs before the handlers run.
        assertTrue(logs("PushHelper").endsWith("notification receiver:{\"title\":\"t\"}\ncustom receiver:{\"title\":\"t\"}\n"
                + "click openActivity: {\"title\":\"t\"}\nclick launchApp: {\"title\":\"t\"}\n"
                + "click dismissNotification: {\"title\":\"t\"}\n"));
    }
}
