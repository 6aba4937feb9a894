package com.lannevan.htyk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevan.htyk.api.MApplication;
import com.lannevan.htyk.network.NetworkUtils;
import com.lannevan.htyk.ui.SplashUI;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import yl.htyl.icom.R;

/** The app as Robolectric runs it, with the backend played by a server on service_host_address's port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected MApplication app;
    protected MockWebServer server = new MockWebServer();

    @Before
    public void startApp() throws Exception {
        app = (MApplication) RuntimeEnvironment.getApplication();
        // Process-wide state of the app and its hosts: each test is a new process, whose
        // application MainNetworkUtils takes again from NetworkUtils, where MApplication put it.
        MApplication.isFirstStart = true;
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().setApplication(null);
        DCUniMPSDK.getInstance().getStartedApps().clear();
        DCUniMPSDK.getInstance().getSentEvents().clear();
        server.start(HttpUrl.get(app.getString(R.string.service_host_address)).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Starts the app from its launcher and waits for the update check's answer. */
    protected static SplashUI startSplash() throws InterruptedException {
        SplashUI splash = Robolectric.buildActivity(SplashUI.class).setup().get();
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        waitFor(() -> !progress.isShowing());
        return splash;
    }

    protected void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /** Runs the main looper, as the network's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            Thread.sleep(10);
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text that a view tree shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
