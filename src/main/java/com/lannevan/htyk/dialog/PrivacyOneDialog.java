/*
 * Privacy consent dialog whose message links to the service agreement and the privacy policy, with
 * agree and decline buttons. setCustomDialog runs from the constructor. It builds the spannable
 * text, sets the layout, sizes the window and wires both buttons. It then shows the dialog, unless
 * the owning activity is finishing. All four outcomes go to the CallBack set afterwards: the
 * buttons close the dialog first, while the two links leave it open.
 */
package com.lannevan.htyk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import yl.htyl.icom.R;

/**
 * 隐私政策1
 */

public class PrivacyOneDialog extends Dialog {
    private CallBack callBack;
    private Activity mContext;
    private Button enterBtn, cancelBtn;
    private TextView contentTv;

    public PrivacyOneDialog(Activity context) {
        super(context, R.style.custom_dialog_style);

        mContext = context;

        setCustomDialog();
    }

    private void setCustomDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_privacy_one, null);
        enterBtn = view.findViewById(R.id.btn_enter);
        cancelBtn = view.findViewById(R.id.btn_cancel);
        contentTv = view.findViewById(R.id.tv_content);

        SpannableStringBuilder style = new SpannableStringBuilder("        为了更好地为您提供服务，请您仔细阅读《服务协议》和《隐私政策》。您在开始使用示例企业提供的各项服务之前，请您务必认真阅读并充分理解本政策。阅读本政策过程中，如果您不同意本政策或其中任何内容，您应立即停止使用平台服务 。当您认可本政策全部内容时，即可使用平台服务。");
        // The offsets are fixed character positions in the text above, end exclusive; both ranges
        // must be recomputed if the wording or the leading spaces change.
        style.setSpan(new TextViewSpan1(), 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextViewSpan2(), 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(style);
        //没有此步骤就无法触发点击事件
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        super.setContentView(view);

        //设置窗口宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕参数
        // The width is 70% of the screen width: 1080 px gives 756 px.
        params.width = (int) (d.widthPixels * 0.7);
        dialogWindow.setAttributes(params);

        //确定按钮点击事件
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyOneDialog.this.dismiss();
                if (callBack != null)
                    callBack.doEnter();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyOneDialog.this.dismiss();
                if (callBack != null)
                    callBack.doCancel();
            }
        });

        //页面是否结束
        if (!mContext.isFinishing()){
            // Showing a dialog for an activity that is finishing can fail with a bad window token,
            // so in that case show() is skipped and the dialog stays hidden.
            this.show();
        }
    }

    @Override
    public void setContentView(View view) {}
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {}

    /**
     * true blocks cancelling by back press and outside touch, so only the two buttons close the
     * dialog.
     */
    public void setForce(boolean value) {
        this.setCancelable(!value);
    }

    /**
     * Set after construction; every listener checks for null, so a tap before this only dismisses
     * the dialog or does nothing.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * doEnter and doCancel follow the two buttons; privacyFwxy and privacyYszc follow taps on the
     * first and second link span.
     */
    public interface CallBack {
        void doEnter();
        void doCancel();
        void privacyFwxy();
        void privacyYszc();
    }

    /**
     * 服务协议
     */
    private class TextViewSpan1 extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // The link colour comes from color009591, and the underline that ClickableSpan draws
            // by default is turned off.
            ds.setColor(mContext.getResources().getColor(R.color.color009591));
            //取消下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The dialog is not dismissed here, so it stays open under whatever the callback does.
            if (callBack != null)
                callBack.privacyFwxy();
        }
    }

    /**
     * 隐私政策
     */
    private class TextViewSpan2 extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.color009591));
            //取消下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Like the first span, this leaves the dialog open while the callback runs.
            if (callBack != null)
                callBack.privacyYszc();
        }
    }
}
