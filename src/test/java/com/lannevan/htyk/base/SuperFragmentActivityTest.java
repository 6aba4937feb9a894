/*
 * Tests SuperFragmentActivity's helpers through a SignWebUI page: starting pages with extras, with
 * the slide animation, by class name and for a result, setting the title, the two toasts,
 * returning a result, and finishing through MApplication's AppManager.
 */
package com.lannevan.htyk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lannevan.htyk.AppHarness;
import com.lannevan.htyk.api.MApplication;
import com.lannevan.htyk.ui.MainUI;
import com.lannevan.htyk.ui.SignWebUI;
import com.lannevan.htyk.ui.SplashUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import yl.htyl.icom.R;

public class SuperFragmentActivityTest extends AppHarness {
    /**
     * JUnit makes a new test instance per test, so this Bundle starts empty each time.
     */
    private final Bundle extras = new Bundle();

    private SuperFragmentActivity openPage() {
        extras.putString("k", "v");
        // Queued before the page is built so that any request SignWebUI makes while it sets up
        // gets a code-0 answer from the mock server.
        reply("{\"code\":0}");
        return Robolectric.buildActivity(SignWebUI.class, new Intent(app, SignWebUI.class)).setup().get();
    }

    /** Launches with and without the slide, for a result, and by class name. */
    @Test
    public void launches() {
        SuperFragmentActivity page = openPage();
        ShadowActivity shadow = shadowOf(page);
        page.startActivity(MainUI.class, extras);
        // getNextStartedActivity removes the intent it returns, so each check sees only the latest
        // start.
        assertEquals("v", shadow.getNextStartedActivity().getStringExtra("k"));
        // Without the third argument no left_in enter animation is pending; passing true sets it.
        assertNotEquals(R.anim.left_in, shadow.getPendingTransitionEnterAnimationResourceId());
        page.startActivity(MainUI.class, null, true);
        assertEquals(MainUI.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.left_in, shadow.getPendingTransitionEnterAnimationResourceId());

        page.startActivityClass(SplashUI.class.getName(), 0);
        assertEquals(SplashUI.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // An unknown class name starts nothing and throws nothing; the null relies on the earlier
        // reads having emptied the queue.
        page.startActivityClass("com.lannevan.htyk.ui.NoSuchUI", 0);
        assertNull(shadow.getNextStartedActivity());

        page.startActivityForResult(SplashUI.class, null, 5);
        assertEquals(5, shadow.getNextStartedActivityForResult().requestCode);
        // Request code 0 above gave a plain start, while 7 here starts for a result with that
        // code.
        page.startActivityClass(SplashUI.class.getName(), 7);
        assertEquals(7, shadow.getNextStartedActivityForResult().requestCode);
    }

    /** The title, error and success toasts, and a RESULT_OK result with the extras. */
    @Test
    public void titleToastsAndResult() {
        SuperFragmentActivity page = openPage();
        page.setTitle("标题");
        assertEquals("标题", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.showErrorMsg("出错");
        assertEquals("出错", ShadowToast.getTextOfLatestToast());
        page.showSuccMsg("成功");
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // Passes the same Bundle, so the result Intent carries k=v.
        page.finishActivityForResult(extras);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("v", shadowOf(page).getResultIntent().getStringExtra("k"));
        assertTrue(page.isFinishing());
    }

    /** The app's page list finishes a page that it holds. */
    @Test
    public void pageListFinishesPage() {
        SuperFragmentActivity page = openPage();
        // finishActivity finishes the page whether or not the stack held it.
        MApplication.getAppManager().finishActivity(page);
        assertTrue(page.isFinishing());
    }
}
