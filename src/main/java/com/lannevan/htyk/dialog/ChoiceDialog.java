/*
 * Two-button confirmation dialog with a title, a message and custom button labels. The constructor
 * stores the texts and shows the dialog at once. Showing it runs onCreate and so initView, which
 * inflates the layout, fills in the texts, wires both buttons and sizes the window. A button click
 * closes the dialog and then reports to the listener set through setDialogClick.
 */
package com.lannevan.htyk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import yl.htyl.icom.R;

/**
 * 选择框
 */

public class ChoiceDialog extends Dialog {
    private Context mContext;
    private String titleStr, contentStr, enterBtnStr, cancelBtnStr;
    private DialogClickInterface clickInterface;

    public ChoiceDialog(Context context, String title, String content, String enterBtn, String cancelBtn) {
        super(context, R.style.mDialog);

        this.mContext = context;
        this.titleStr = title;
        this.contentStr = content;
        this.enterBtnStr = enterBtn;
        this.cancelBtnStr = cancelBtn;
        // show() triggers onCreate, so every field must be assigned before it; setDialogClick and
        // setForce are then called on a dialog that is already visible.
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_choice_dialog, null);
        setContentView(view);

        TextView dialogTitleTv = view.findViewById(R.id.dialogTitleTv);
        TextView dialogContentTv = view.findViewById(R.id.dialogContentTv);
        TextView dialogEnterBtn = view.findViewById(R.id.dialogEnterBtn);
        TextView dialogCancelBtn = view.findViewById(R.id.dialogCancelBtn);

        //设置文字
        dialogTitleTv.setText(titleStr);
        dialogContentTv.setText(contentStr);
        dialogEnterBtn.setText(enterBtnStr);
        dialogCancelBtn.setText(cancelBtnStr);

        //设置点击事件
        dialogEnterBtn.setOnClickListener(new dialogClick());
        dialogCancelBtn.setOnClickListener(new dialogClick());

        //设置窗口宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕参数
        // The window width is 80% of the screen width, truncated: 1080 px gives 864 px.
        params.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(params);
    }

    /**
     * Must be set before either button is pressed, because onClick calls the listener without a
     * null check.
     */
    public void setDialogClick(DialogClickInterface value) {
        this.clickInterface = value;
    }

    /**
     * true stops back presses and outside touches from cancelling, so only the buttons close the
     * dialog.
     */
    public void setForce(boolean value) {
        this.setCancelable(!value);
    }

    /**
     * Enter dismisses and then calls doEnter; cancel uses cancel(), which also fires any
     * OnCancelListener, and then calls doCancel.
     */
    private class dialogClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialogEnterBtn:
                    ChoiceDialog.this.dismiss();
                    clickInterface.doEnter();
                    break;
                case R.id.dialogCancelBtn:
                    ChoiceDialog.this.cancel();
                    clickInterface.doCancel();
                    break;
            }
        }
    }

    public interface DialogClickInterface {
        void doEnter();

        void doCancel();

    }
}
