/*
 * Shows a version-update prompt whose message and button labels come from the caller, in one of
 * two layouts picked by the force flag. The constructor stores its arguments before calling
 * show(), so onCreate and initView already see them when the first show builds the view. Each
 * button press closes the dialog first and then reports to the listener set through
 * setDialogClick, passing the stored download URL for the enter and force buttons. That listener
 * must be set before any button can be pressed.
 */
package com.lannevan.htyk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import yl.htyl.icom.R;

/*
 * 版本更新dialog弹窗
 */
public class UpdateDialog extends Dialog {
    private Context mContext;
    private String apkUrlStr;
    private String contentStr, enterBtnStr, cancelBtnStr;
    private boolean isForce; // 默认不强制，true: 强制更新

    public UpdateDialog(Context context, String content, String enter, String cancel, boolean isForce, String apkUrl) {
        super(context, R.style.mDialog);
        this.isForce = isForce;
        mContext = context;
        apkUrlStr = apkUrl;
        contentStr = content;
        enterBtnStr = enter;
        cancelBtnStr = cancel;
        // show() runs onCreate on first display, so every field above must already be assigned.
        show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_update_dialog, null);
        setContentView(view);

        LinearLayout updateChoice = view.findViewById(R.id.updateChoice);
        LinearLayout updateForce = view.findViewById(R.id.updateForce);
        TextView updateMessage = view.findViewById(R.id.updateMessage);
        Button enterBtn = view.findViewById(R.id.updateEnterBtn);
        Button cancelBtn = view.findViewById(R.id.updateCancelBtn);
        Button forceBtn = view.findViewById(R.id.updateForceBtn);
        // Optional update shows the enter/cancel row; forced update shows only the force row and
        // turns off cancelling by the back key.
        if (!isForce) {
            updateChoice.setVisibility(View.VISIBLE);
            updateForce.setVisibility(View.GONE);
        } else {
            setForce(true);
            updateChoice.setVisibility(View.GONE);
            updateForce.setVisibility(View.VISIBLE);
        }

        // Only the enter and cancel labels are replaced; the force button keeps the text from the
        // layout.
        cancelBtn.setText(cancelBtnStr);
        enterBtn.setText(enterBtnStr);
        updateMessage.setText(contentStr);
        // One listener class serves all three buttons and tells them apart by view id.
        enterBtn.setOnClickListener(new dialogClick());
        forceBtn.setOnClickListener(new dialogClick());
        cancelBtn.setOnClickListener(new dialogClick());
    }

    private DialogClickInterface clickInterface;

    public void setDialogClick(DialogClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public interface DialogClickInterface {
        void doEnter(String apkUrlStr);

        void doForce(String apkUrlStr);

        void doCancel();
    }

    private void setForce(boolean isForce) {
        setCancelable(!isForce);
    }

    private class dialogClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.updateEnterBtn:
                    // Enter uses dismiss(), while cancel and force use cancel(), which also fires
                    // any cancel listener set on the dialog.
                    dismiss();
                    clickInterface.doEnter(apkUrlStr);
                    break;
                case R.id.updateCancelBtn:
                    cancel();
                    clickInterface.doCancel();
                    break;
                case R.id.updateForceBtn:
                    cancel();
                    clickInterface.doForce(apkUrlStr);
                    break;
            }
        }
    }
}
