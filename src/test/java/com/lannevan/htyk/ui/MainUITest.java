/*
 * Drives MainUI against the mini-program host's record of started apps and sent events: whether
 * the forced permission dialog appears, the 1860 ms delay before the mini program starts, the
 * once-per-process rule kept by MApplication.isFirstStart, messages that set the push alias or
 * start payments, payment results answered through the mini program's callback, and deep-link
 * scenes sent on as an "h5" event.
 */
package com.lannevan.htyk.ui;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.htyk.AppHarness;
import com.lannevan.htyk.api.MApplication;
import com.lannevan.htyk.bean.EventBusBean;
import com.lannevan.htyk.dialog.PermissionDialog;
import com.mob.moblink.Scene;

import io.dcloud.feature.sdk.DCUniMPJSCallback;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import yl.htyl.icom.R;

public class MainUITest extends AppHarness {
    private static final List<String> MINI_PROGRAM = Collections.singletonList("__UNI__8EAE200");
    private final DCUniMPSDK host = DCUniMPSDK.getInstance();
    private final DCUniMPJSCallback js = new DCUniMPJSCallback();

    private MainUI startWithPermissions() {
        // Granting all three permissions up front makes MainUI skip PermissionDialog, as
        // withPermissionsStartsOncePerProcess confirms.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainUI.class).setup().get();
    }

    private void fromMiniProgram(String data) {
        // Passes data through the event callback MainUI registered on the host, as if the mini
        // program sent it, with js as the reply channel.
        host.getEventCallBack().onUniMPEventReceive("event", data, js);
    }

    private static EventBusBean bean(int type, String msg) {
        EventBusBean bean = new EventBusBean();
        bean.setType(type);
        bean.setMsg(msg);
        return bean;
    }

    /** Push starts; without permissions the forced dialog asks for them, then the mini program starts. */
    @Test
    public void permissionDialogThenMiniProgram() {
        MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
        assertTrue(logs("PushAgent").contains("onAppStart"));
        assertTrue(logs("UMConfigure").startsWith("init "));
        // Push starts up during setup, before permissions are answered.
        assertTrue(logs("PushHelper").startsWith("deviceToken --> "));

        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_enter).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));

        // 127 is the request code passed back, and each 0 is PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(127, asked, new int[]{0, 0, 0});
        // 1859 ms is one short of the delay, so nothing starts yet; one more millisecond starts
        // the mini program, so the delay is exactly 1860 ms.
        idleFor(1859);
        assertTrue(host.getStartedApps().isEmpty());
        idleFor(1);
        assertEquals(MINI_PROGRAM, host.getStartedApps());
        assertTrue(main.isFinishing());
        assertFalse(MApplication.isFirstStart);
    }

    /** With permissions the mini program starts directly, and only once per process. */
    @Test
    public void withPermissionsStartsOncePerProcess() {
        MainUI main = startWithPermissions();
        assertNull(latestDialog());
        idleFor(1860);
        assertEquals(MINI_PROGRAM, host.getStartedApps());
        assertTrue(main.isFinishing());

        // A second MainUI in the same process, with isFirstStart now false, adds no second start,
        // so the list keeps one entry.
        Robolectric.buildActivity(MainUI.class).setup();
        idleFor(1860);
        assertEquals(MINI_PROGRAM, host.getStartedApps());
    }

    /** The mini program's messages set the push alias or start a payment on its channel. */
    @Test
    public void miniProgramMessages() {
        MainUI main = startWithPermissions();
        fromMiniProgram("{\"userId\":7}");
        // userId 0 sets no alias, so only the line for 7 remains.
        fromMiniProgram("{\"userId\":0}");
        assertEquals("set success:true msg:alias=7 type=htyk\n", logs("zizoy").replaceAll("(?m)^--.*\n", ""));

        fromMiniProgram("{\"payType\":1,\"PayParam\":\"wx\"}");
        fromMiniProgram("{\"payType\":2,\"PayParam\":\"ali\"}");
        // Text that is not JSON is ignored, with no plugin call and no exception.
        fromMiniProgram("not json");
        // payType 1 and 2 reach the plugin as payChannel 01 and 04, with PayParam as payData.
        assertEquals("payChannel=01 payData=wx\npayChannel=04 payData=ali\n", logs("UnifyPayPlugin"));

        fromMiniProgram("{\"payType\":3,\"PayParam\":\"ysf\"}");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(YsfpayCallbackUI.class.getName(), started.getComponent().getClassName());
        assertEquals("ysf", started.getStringExtra("payParam"));
    }

    /** Pay results go back through the mini program's callback; WeChat's with toasts. */
    @Test
    public void payResultsToMiniProgram() {
        startWithPermissions();
        // A payment message comes first, so MainUI holds the js callback that the results are
        // answered through.
        fromMiniProgram("{\"payType\":2,\"PayParam\":\"ali\"}");
        EventBus.getDefault().post(bean(2, "alipaySucceed"));
        EventBus.getDefault().post(bean(2, "alipayCancel"));
        EventBus.getDefault().post(bean(3, "ysfpaySucceed"));
        EventBus.getDefault().post(bean(3, "ysfpayError"));
        // Success messages answer "success" and cancel or error messages answer "fail", one
        // invocation per post, for types 2 and 3 alike.
        assertEquals(Arrays.asList("success", "fail", "success", "fail"), js.getInvoked());

        EventBus.getDefault().post(bean(1, "wxpayCancel"));
        // Type 1 also shows a toast made of the message between dashes plus a fixed text, and
        // still answers fail.
        assertEquals("-wxpayCancel-微信支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("fail", js.getInvoked().get(4));
    }

    /** A deep link's scene on first start: MainUI starts the mini program and sends the params later. */
    @Test
    public void sceneOnFirstStart() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", "order");
        ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class);
        // The scene arrives before setup, that is before onCreate, while isFirstStart is still
        // true from the harness.
        controller.get().onReturnSceneData(new Scene(params));
        MainUI main = controller.setup().get();
        // On first start the mini program starts as soon as MainUI is set up, but the params are
        // held back until 1860 ms later.
        assertEquals(MINI_PROGRAM, host.getStartedApps());
        assertTrue(host.getSentEvents().isEmpty());

        idleFor(1860);
        Object[] event = host.getSentEvents().get(0);
        assertEquals("h5", event[0]);
        assertEquals("order", ((JSONObject) event[1]).getString("page"));
        assertTrue(main.isFinishing());
        assertFalse(MApplication.isFirstStart);
    }

    /** A scene later in the process restarts the mini program with the params at once. */
    @Test
    public void sceneLaterInProcess() {
        // As if the mini program had already been opened in this process, so startup itself starts
        // nothing.
        MApplication.isFirstStart = false;
        MainUI main = startWithPermissions();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", 5);
        main.onReturnSceneData(new Scene(params));

        // The single start and the "h5" event both come from the scene, at once, with no idling.
        assertEquals(MINI_PROGRAM, host.getStartedApps());
        Object[] event = host.getSentEvents().get(0);
        assertEquals("h5", event[0]);
        assertEquals(5, ((JSONObject) event[1]).getIntValue("id"));
        assertTrue(main.isFinishing());
    }
}
