/*
 * Shows a generic prompt with a caller-supplied title, message and two button labels, sized to 80%
 * of the screen width. As in the update dialog, the constructor stores its arguments and then
 * calls show(), so initView builds the view from them on first display. A press on either button
 * closes the dialog and then calls doEnter or doCancel on the listener from setDialogClick, which
 * must be set before any button is pressed.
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

/*
 * 提示dialog弹窗
 */
public class WarningDialog extends Dialog{
    private Context mContext;
    private String titleStr;
    private String contentStr, enterBtnStr, cancelBtnStr;

    public WarningDialog(Context context, String title, String content, String enter, String cancel) {
        super(context, R.style.mDialog);
        mContext = context;
        titleStr = title;
        contentStr = content;
        enterBtnStr = enter;
        cancelBtnStr = cancel;
        // Calling show() here means callers get an already visible dialog and can call setForce or
        // setDialogClick on it afterwards.
        show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_warning_dialog, null);
        setContentView(view);
        TextView dialogTitle = view.findViewById(R.id.dialogTitleTv);
        TextView dialogTv = view.findViewById(R.id.dialogContentTv);
        TextView dialogEnter = view.findViewById(R.id.dialogEnterBtn);
        TextView dialogCancel = view.findViewById(R.id.dialogCancelBtn);
        dialogTitle.setText(titleStr);
        dialogTv.setText(contentStr);
        dialogEnter.setText(enterBtnStr);
        dialogCancel.setText(cancelBtnStr);
        dialogEnter.setOnClickListener(new dialogClick());
        dialogCancel.setOnClickListener(new dialogClick());
        // The width change has to follow setContentView on the same window, for example 1080 px
        // wide gives 864 px.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    private DialogClickInterface clickInterface;

    public void setDialogClick(DialogClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public interface DialogClickInterface {
        void doEnter();

        void doCancel();
    }

    /**
     * Public here, unlike the update dialog, so the caller decides after construction whether the
     * back key may close it.
     */
    public void setForce(boolean isForce) {
        setCancelable(!isForce);
    }

    private class dialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialogEnterBtn:
                    // Enter closes with dismiss(); cancel goes through cancel(), which also
                    // triggers any cancel listener.
                    dismiss();
                    clickInterface.doEnter();
                    break;
                case R.id.dialogCancelBtn:
                    cancel();
                    clickInterface.doCancel();
                    break;
            }
        }
    }
}
