package com.lannevan.htyk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lannevan.htyk.ui.SplashUI;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, not a test (surefire leaves it out): it launches SplashUI under
 * MApplication in Robolectric, against the backend stand-in, lets the main looper run for five
 * seconds and prints what shows. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        System.out.println("== launching " + SplashUI.class.getSimpleName() + " under " + RuntimeEnvironment.getApplication().getClass().getSimpleName());
        Robolectric.buildActivity(SplashUI.class).setup();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("== dialog " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " (showing)" : " (closed)"));
            for (String text : AppHarness.texts(dialog.getWindow().getDecorView())) {
                if (!text.trim().isEmpty()) {
                    System.out.println("   " + text);
                }
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast " + ShadowToast.getTextOfLatestToast());
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("== next page " + (next == null ? "none" : next.getComponent().getClassName()));
    }
}
