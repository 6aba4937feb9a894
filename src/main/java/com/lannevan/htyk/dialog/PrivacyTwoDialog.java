/*
 * Second privacy notice with agree and decline buttons and no text set in code. The constructor
 * inflates the layout, sizes the window and shows the dialog, unless the owning activity is
 * finishing. A button press dismisses the dialog and then reports to the CallBack set through
 * setCallBack, if one is set.
 */
package com.lannevan.htyk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import yl.htyl.icom.R;

/**
 * 个人隐私保护提示
 */

public class PrivacyTwoDialog extends Dialog {
    private CallBack callBack;
    private Activity mContext;
    private Button enterBtn, cancelBtn;

    public PrivacyTwoDialog(Activity context) {
        super(context, R.style.custom_dialog_style);

        mContext = context;

        setCustomDialog();
    }

    private void setCustomDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_privacy_two, null);
        enterBtn = view.findViewById(R.id.btn_enter);
        cancelBtn = view.findViewById(R.id.btn_cancel);

        // The layout is set through super because this class's own setContentView overloads do
        // nothing.
        super.setContentView(view);

        //设置窗口宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕参数
        // The width is 68% of the screen width, truncated: 1080 px gives 734 px.
        params.width = (int) (d.widthPixels * 0.68);
        dialogWindow.setAttributes(params);

        //确定按钮点击事件
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyTwoDialog.this.dismiss();
                if (callBack != null)
                    callBack.doEnter();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyTwoDialog.this.dismiss();
                if (callBack != null)
                    callBack.doCancel();
            }
        });

        //页面是否结束
        if (!mContext.isFinishing()){
            // When the activity is finishing, the buttons and callback are still wired but the
            // dialog never appears.
            this.show();
        }
    }

    @Override
    public void setContentView(View view) {}
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {}

    /**
     * true blocks cancelling by back press and outside touch, so only the buttons close the
     * dialog.
     */
    public void setForce(boolean value) {
        this.setCancelable(!value);
    }

    public void setCallBack(CallBack callBack) {
        // Each button checks for null, so a press before this is set only dismisses the dialog.
        this.callBack = callBack;
    }

    public interface CallBack {
        void doEnter();
        void doCancel();
    }
}
