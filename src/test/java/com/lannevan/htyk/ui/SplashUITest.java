package com.lannevan.htyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.lannevan.htyk.AppHarness;
import com.lannevan.htyk.dialog.PrivacyOneDialog;
import com.lannevan.htyk.dialog.PrivacyTwoDialog;
import com.lannevan.htyk.dialog.UpdateDialog;
import com.lannevan.htyk.service.UpdateService;
import com.lannevan.htyk.utils.DataUtil;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yl.htyl.icom.R;

public class SplashUITest extends AppHarness {
    private static final String SAME_VERSION = "{\"code\":0,\"desc\":\"ok\",\"data\":{\"version\":\"1.0.0\",\"url\":\"a.apk\"}}";

    private void assertMainUIStarted() {
        assertEquals(MainUI.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The splash starts and binds UpdateService and asks the backend for the newest version. */
    @Test
    public void startChecksForUpdate() throws Exception {
        app.getSharedPreferences("VOSS", 0).edit().putString("token", "t-42").commit();
        reply(SAME_VERSION);
        startSplash();

        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/app/getUpdateData", url.encodedPath());
        assertEquals("t-42", url.queryParameter("token"));
        assertEquals("1", url.queryParameter("ch"));
        assertEquals("0", url.queryParameter("type"));
    }

    /** A newer version is offered; 确定 downloads it through UpdateService's binder, then goes on. */
    @Test
    public void newVersionDownloadedThenGoesOn() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UpdateService.class),
                Robolectric.setupService(UpdateService.class).onBind(new Intent()));
        reply("{\"code\":0,\"data\":{\"version\":\"9.9.9\",\"url\":\"download/htyk.apk\"}}");
        startSplash();

        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("你当前的版本是V1.0.0，发现新版本V9.9.9,是否下载新版本？",
                ((TextView) dialog.findViewById(R.id.updateMessage)).getText().toString());
        dialog.findViewById(R.id.updateEnterBtn).performClick();

        DownloadManager manager = app.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(app.getString(R.string.service_host_address) + "download/htyk.apk",
                shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        idleFor(1000);
        assertTrue(latestDialog() instanceof PrivacyOneDialog);
    }

    /** No such host: the message, then the start goes on. */
    @Test
    public void unknownHostToastsAndGoesOn() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "http://no-such-host.invalid/"));
        startSplash();
        assertEquals("网络连接不可用！", ShadowToast.getTextOfLatestToast());
        idleFor(1000);
        assertTrue(latestDialog() instanceof PrivacyOneDialog);
    }

    /** A server error shows its desc and the splash stays, but btn_enterApp still enters. */
    @Test
    public void serverErrorStaysAndEnterButtonEnters() throws Exception {
        reply("{\"code\":2,\"desc\":\"服务维护中\"}");
        SplashUI splash = startSplash();
        assertEquals("服务维护中", ShadowToast.getTextOfLatestToast());
        idleFor(3000);
        assertTrue(latestDialog() instanceof ProgressDialog);
        assertFalse(splash.isFinishing());

        splash.findViewById(R.id.btn_enterApp).performClick();
        assertMainUIStarted();
        assertTrue(splash.isFinishing());
    }

    /** First start asks for consent; 不同意 explains and asks again; 同意 starts the SDKs and enters. */
    @Test
    public void consentAskedSavedAndEnters() throws Exception {
        reply(SAME_VERSION);
        SplashUI splash = startSplash();
        idleFor(1000);
        assertTrue(latestDialog() instanceof PrivacyOneDialog);

        latestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(latestDialog() instanceof PrivacyTwoDialog);
        latestDialog().findViewById(R.id.btn_enter).performClick();
        Dialog again = latestDialog();
        assertTrue(again instanceof PrivacyOneDialog && again.isShowing());

        again.findViewById(R.id.btn_enter).performClick();
        assertTrue(logs("UMConfigure").contains("preInit"));
        assertTrue(DataUtil.getBooleanData("isFirst", false));
        assertMainUIStarted();
        assertTrue(splash.isFinishing());
    }

    /** With consent saved, the SDKs start and MainUI follows 2 s later. */
    @Test
    public void returningStartEntersAfterTwoSeconds() throws Exception {
        DataUtil.setBooleanData("isFirst", true);
        reply(SAME_VERSION);
        SplashUI splash = startSplash();
        idleFor(1000);
        assertTrue(logs("UMConfigure").contains("preInit"));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertMainUIStarted();
        assertTrue(splash.isFinishing());
    }
}
