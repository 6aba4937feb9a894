/*
 * Base activity that subclasses extend by giving a layout id and, if they need them, the codeLogic
 * and click hooks. onCreate inflates the layout, binds views with ButterKnife and registers the
 * activity with the app manager. It then fills the shared activity and Intent fields, runs
 * codeLogic and styles the status bar. The launch helpers fill the shared Intent, start the target
 * and replace the Intent, while the finish helpers put a result on it and close the page. Title,
 * back and goto helpers look up optional header views, the toast helpers show plain or
 * icon-decorated messages, and onDestroy clears the toast utility and hands the activity back to
 * the app manager.
 */
package com.lannevan.htyk.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lannevan.htyk.api.MApplication;
import com.lannevan.htyk.utils.ToastUtil;

import yl.htyl.icom.R;

/**
 * activity基类
 */
public abstract class SuperFragmentActivity extends FragmentActivity {
    /**
     * Both fields are set in initData, so they are null until onCreate reaches it. The Intent is
     * used by the launch and result helpers below; each launch hands it over and takes a new one,
     * so its extras reach that launch alone.
     */
    protected Activity activity;
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        MApplication.getAppManager().addActivity(this);

        // initData runs before codeLogic so the activity and Intent fields are ready for any
        // launch or toast a subclass makes there; an override of initData that skips super leaves
        // both null.
        initData();
        codeLogic();

        // The status bar is styled last, after the content view and the subclass setup in
        // codeLogic are in place.
        setStatusBar();
    }

    /**
     * Layout resource inflated as the content view in onCreate; each subclass returns its own.
     */
    protected abstract int getLayoutId();

    protected void initData() {
        activity = this;
        intent = new Intent();
    }

    /**
     * 通用代码逻辑
     */
    protected void codeLogic() {

    }

    /**
     * 返回上一页面
     */
    protected void backActivity() {
        // The back button wired in setBackBtn calls this, so overriding backActivity changes what
        // that button does.
        finishActivity();
    }

    /**
     * 页面跳转
     *
     * @param cls       目标页面
     * @param extras    传输参数
     * @param isDefHand 是否使用默认跳转方式
     */
    protected void startActivity(Class<? extends Activity> cls, Bundle extras, boolean isDefHand) {
        // setClass sets the target on the shared Intent, and the bundle's extras are copied onto
        // it only when a bundle is given.
        intent.setClass(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // A fresh Intent replaces the one just handed to startActivity, so this launch's target
        // and extras do not carry into the next launch or into a result set by the finish helpers.
        intent = new Intent();
        if (isDefHand) {
            // Called right after startActivity so the left_in/left_out pair applies to this
            // transition; with isDefHand false the platform default animation plays.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    /**
     * 页面跳转
     *
     * @param cls    目标页面
     * @param extras 传输参数
     */
    protected void startActivity(Class<? extends Activity> cls, Bundle extras) {
        // Same as the three-argument form but with no custom animation.
        intent.setClass(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        intent = new Intent();
    }

    /**
     * Loads the activity class by its fully qualified name. A requestCode of 0 starts it plainly,
     * and any other value starts it for a result under that code; both paths use the slide-in
     * animation. A name that cannot be loaded is printed and otherwise ignored.
     */
    protected void startActivityClass(String className, int requestCode) {
        try {
            Class<?> cls = Class.forName(className);
            if (requestCode == 0) {
                startActivity((Class<? extends Activity>) cls, null, true);
            } else {
                startActivityForResult((Class<? extends Activity>) cls, null, true, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 页面跳转
     *
     * @param cls         目标页面
     * @param extras      传输参数
     * @param isDefHand   是否使用默认跳转方式
     * @param requestCode 请求码
     */
    protected void startActivityForResult(Class<? extends Activity> cls, Bundle extras, boolean isDefHand, int requestCode) {
        // Works like startActivity with isDefHand, but the started page's result comes back to
        // onActivityResult under requestCode.
        intent.setClass(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
        intent = new Intent();
        if (isDefHand) {
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    /**
     * 页面跳转
     *
     * @param cls         目标页面
     * @param extras      传输参数
     * @param requestCode 请求码
     */
    protected void startActivityForResult(Class<? extends Activity> cls, Bundle extras, int requestCode) {
        intent.setClass(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
        intent = new Intent();
    }

    /**
     * 关闭当前页面
     */
    protected void finishActivity() {
        // Finishes through the activity field, so initData must have run first.
        activity.finish();
    }

    /**
     * 关闭当前页面(左右滑动)
     */
    protected void activityFinish() {
        // Sets the right_in/right_out pair and then finishes, the reverse of the left pair used
        // when launching.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finishActivity();
    }

    /**
     * 返回结果，并关闭当前页面
     *
     * @param extras
     */
    protected void finishActivityForResult(Bundle extras) {
        // The extras go onto the shared Intent; with a null bundle the Intent is returned as it
        // stands, holding only what subclass code put on it since the last launch.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result is always RESULT_OK. It carries the shared intent with these extras.
        activity.setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * 返回结果，并关闭当前页面(左右滑动)
     *
     * @param extras
     */
    protected void activityFinishForResult(Bundle extras) {
        // Same as finishActivityForResult, with the right-side animation set before finishing.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finishActivity();
    }

    /**
     * 展示标题
     */
    protected void setTitle(String title) {
        // Calls with a String pick this overload rather than Activity.setTitle(CharSequence), so
        // only the header text in tv_title changes; a layout without that view makes the call do
        // nothing.
        TextView tv_title = findViewById(R.id.tv_title);
        if (tv_title != null)
            tv_title.setText(title);
    }

    /**
     * 设置返回按钮
     */
    protected void setBackBtn() {
        // When btn_back is absent the layout is left as declared; when it is present it is made
        // visible and routed to backActivity.
        LinearLayout btn_back = findViewById(R.id.btn_back);
        if (btn_back != null) {
            btn_back.setVisibility(View.VISIBLE);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backActivity();
                }
            });
        }
    }

    /**
     * 设置Goto按钮
     */
    protected void setGotoBtn(String gotoText) {
        // Only btn_goto is checked, so any layout that has btn_goto must also hold tv_goto, which
        // is written without a null check.
        LinearLayout btn_goto = findViewById(R.id.btn_goto);
        TextView tv_goto = findViewById(R.id.tv_goto);
        if (btn_goto != null) {
            tv_goto.setText(gotoText);
            btn_goto.setVisibility(View.VISIBLE);
            btn_goto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoClick();
                }
            });
        }
    }

    /**
     * Hook for the goto button wired in setGotoBtn; it does nothing unless a subclass overrides
     * it.
     */
    protected void gotoClick() {
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    protected void shareClick() {
    }

    /**
     * 错误提示消息
     *
     * @param msg 内容
     */
    protected void showErrorMsg(String msg) {
        // Gravity CENTER with x and y offsets of 20 px places the toast slightly off the centre of
        // the screen.
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 20, 20);

        // A text toast has no view of its own when the platform draws it (apps targeting API 30+):
        // it is then shown plain. Otherwise the default view is a LinearLayout whose first child is
        // the message text.
        if (toast.getView() == null) {
            toast.show();
            return;
        }
        LinearLayout toastView = (LinearLayout) toast.getView();
        toastView.setBackgroundResource(R.drawable.view_progress_dialog_bg);
        // The text view is read at index 0 before the icon is inserted at that index, after which
        // the icon sits ahead of the text.
        TextView text = (TextView) toastView.getChildAt(0);
        text.setTextColor(Color.WHITE);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.ico_warning);
        toastView.addView(imageView, 0);
        // Padding is in pixels: 100 left and right, 85 top and bottom.
        toastView.setPadding(100, 85, 100, 85);
        toast.show();
    }

    /**
     * 成功提示消息
     *
     * @param msg 内容
     */
    protected void showSuccMsg(String msg) {
        // Same styling as showErrorMsg, with the success icon in place of the warning icon.
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 20, 20);

        if (toast.getView() == null) {
            toast.show();
            return;
        }
        LinearLayout toastView = (LinearLayout) toast.getView();
        toastView.setBackgroundResource(R.drawable.view_progress_dialog_bg);
        TextView text = (TextView) toastView.getChildAt(0);
        text.setTextColor(Color.WHITE);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.ico_succeed);
        toastView.addView(imageView, 0);
        toastView.setPadding(100, 85, 100, 85);
        toast.show();
    }

    /**
     * 消息提示显示方法
     *
     * @param msg
     */
    protected void makeText(String msg) {
        // Plain platform toast, with no centring and no icon.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    protected void setStatusBar() {
        // The mode is picked by matching the simple class name against the string cases; a name
        // that matches none leaves -1 and takes the default branch.
        String nameStr = this.getClass().getSimpleName();
        int statusMode = -1;
        switch (nameStr) {
            case "0":
                statusMode = 0;
                break;
            case "1":
                statusMode = 1;
                break;
            case "2":
                statusMode = 2; //键盘弹出避免遮挡输入框
                break;
            case "3":
                statusMode = 3; //黑底 & 白字
                break;
        }

        switch (statusMode) {
            case 0:
                // Modes 0 and 1 only switch the status bar font between light and dark.
                ImmersionBar.with(this).statusBarDarkFont(false).init();
                break;
            case 1:
                ImmersionBar.with(this).statusBarDarkFont(true).init();
                break;
            case 2:
                ImmersionBar.with(this).keyboardEnable(true).init();
                break;
            case 3:
                ImmersionBar.with(this).statusBarColor(R.color.black).fitsSystemWindows(true)
                        .autoDarkModeEnable(true).init();
                break;
            default:
                // Default: a white status bar, content fitted below the system windows, and
                // autoDarkModeEnable on.
                ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true)
                        .autoDarkModeEnable(true).init();
                break;
        }
    }


    // ======================== 生命周期相关 ==========================
    @Override
    protected void onStart() {
        // These lifecycle overrides only call super; a subclass that overrides them must still
        // call super, as the platform requires.
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the toast held by ToastUtil and passes this activity to the app manager's
        // finishActivity, the counterpart of addActivity in onCreate.
        ToastUtil.removeToast();
        MApplication.getAppManager().finishActivity(this);
    }
}
