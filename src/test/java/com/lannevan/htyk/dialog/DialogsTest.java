/*
 * Tests the four dialogs directly on a bare Activity: the texts each lays out in view order, which
 * button calls which callback, whether back presses and outside taps may close it, and, for the
 * update dialog, which button area a forced update shows.
 */
package com.lannevan.htyk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lannevan.htyk.AppHarness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import yl.htyl.icom.R;

public class DialogsTest extends AppHarness {
    /**
     * A plain Activity is enough as the dialogs' context, and one is created with each test
     * instance.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> calls = new ArrayList<>();

    private List<String> shown(Dialog dialog) {
        // Collects TextView texts depth-first from the decor view, so the list follows layout
        // order rather than constructor order.
        return texts(dialog.getWindow().getDecorView());
    }

    /** The choice dialog shows its texts and calls back; setForce stops back and outside taps. */
    @Test
    public void choiceDialog() {
        ChoiceDialog dialog = new ChoiceDialog(activity, "标题", "内容", "好", "不");
        // The two button texts come out reversed from their constructor order, as the layout
        // places them.
        assertEquals(Arrays.asList("标题", "内容", "不", "好"), shown(dialog));
        dialog.setDialogClick(new ChoiceDialog.DialogClickInterface() {
            public void doEnter() { calls.add("enter"); }
            public void doCancel() { calls.add("cancel"); }
        });
        dialog.setForce(true);
        // setForce switches cancelable off and back on.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.setForce(false);
        assertTrue(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.dialogEnterBtn).performClick();
        // Enter closes the dialog; the cancel click afterwards still reaches doCancel, as calls
        // shows.
        assertFalse(dialog.isShowing());
        dialog.findViewById(R.id.dialogCancelBtn).performClick();
        assertEquals(Arrays.asList("enter", "cancel"), calls);
    }

    /** The warning dialog shows its texts and calls back. */
    @Test
    public void warningDialog() {
        WarningDialog dialog = new WarningDialog(activity, "提示", "确定删除？", "删除", "保留");
        assertEquals(Arrays.asList("提示", "确定删除？", "保留", "删除"), shown(dialog));
        dialog.setDialogClick(new WarningDialog.DialogClickInterface() {
            public void doEnter() { calls.add("enter"); }
            public void doCancel() { calls.add("cancel"); }
        });
        dialog.setForce(true);
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.dialogCancelBtn).performClick();
        dialog.findViewById(R.id.dialogEnterBtn).performClick();
        // calls records the clicks in the order made, here cancel then enter.
        assertEquals(Arrays.asList("cancel", "enter"), calls);
    }

    /** A forced update shows only its force button, can't be dismissed, and hands on the apk url. */
    @Test
    public void forcedUpdateDialog() {
        // The fifth argument true makes the update forced; the last is the APK URL handed to the
        // callbacks.
        UpdateDialog dialog = new UpdateDialog(activity, "有新版本", "确定", "取消", true, "http://h/a.apk");
        dialog.setDialogClick(new UpdateDialog.DialogClickInterface() {
            public void doEnter(String url) { calls.add("enter " + url); }
            public void doForce(String url) { calls.add("force " + url); }
            public void doCancel() { calls.add("cancel"); }
        });
        // Forced comes from the constructor alone, since setForce is never called here.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.updateChoice).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.updateForce).getVisibility());
        dialog.findViewById(R.id.updateForceBtn).performClick();
        // Only doForce ran, with the URL given at construction; doEnter and doCancel stayed
        // silent.
        assertEquals(Arrays.asList("force http://h/a.apk"), calls);
    }

    /** The permission dialog explains the permissions and calls back on 确定. */
    @Test
    public void permissionDialog() {
        PermissionDialog dialog = new PermissionDialog(activity);
        // Unlike the others, this dialog is already showing once constructed.
        assertTrue(dialog.isShowing());
        assertTrue(shown(dialog).get(0).startsWith("1、为保障您的账号和使用安全"));
        dialog.setCallBack(() -> calls.add("enter"));
        // btn_enter both closes the dialog and runs the callback set just before.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("enter"), calls);
    }
}
