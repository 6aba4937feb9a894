/*
 * Dialog that explains why the app asks for permissions, with three highlighted phrases and one
 * confirm button. The constructor builds the content through setCustomDialog and shows the dialog
 * straight away, so setCallBack and setForce act on a visible dialog. The public setContentView
 * overrides are empty, which leaves super.setContentView inside setCustomDialog as the only way
 * the layout is set.
 */
package com.lannevan.htyk.dialog;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.noober.background.view.BLTextView;

import yl.htyl.icom.R;

/**
 * 权限通知框
 */

public class PermissionDialog extends Dialog {
    private CallBack callBack;
    private Context mContext;
    private BLTextView enterBtn;
    private TextView contentTv;

    public PermissionDialog(Context context) {
        super(context, R.style.custom_dialog_style);

        mContext = context;

        setCustomDialog();
    }

    private void setCustomDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_permission, null);
        enterBtn = view.findViewById(R.id.btn_enter);
        contentTv = view.findViewById(R.id.tv_content);

        SpannableStringBuilder style = new SpannableStringBuilder("1、为保障您的账号和使用安全，我们需要获取读取本机识别码权限；\n" +
                "2、为进行日志缓存，或为您提供图片、视频资料上传服务，我们需要获取本机存储权限；\n" +
                "3、为给您推荐对应该区域下的相关服务信息，我们需要获取本机定位信息权限");
        // Span ranges are fixed character offsets into the text above, start inclusive and end
        // exclusive; any change to the wording must recompute them, or the highlight lands on
        // other characters.
        style.setSpan(new TextViewSpan(), 19, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextViewSpan(), 63, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextViewSpan(), 98, 108, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(style);
        //没有此步骤就无法触发点击事件
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        super.setContentView(view);

        //设置窗口宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕参数
        // The width is 75% of the screen width: 1080 px gives 810 px.
        params.width = (int) (d.widthPixels * 0.75);
        dialogWindow.setAttributes(params);

        //确定按钮点击事件
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionDialog.this.dismiss();
                // The callback is optional; with none set, the button only dismisses the dialog.
                if (callBack != null)
                    callBack.doEnter();
            }
        });

        this.show();
    }

    /**
     * Both overloads do nothing, so a later call cannot replace the layout built in
     * setCustomDialog.
     */
    @Override
    public void setContentView(View view) {}
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {}

    /**
     * true blocks cancelling by back press and outside touch, so only the confirm button closes
     * the dialog.
     */
    public void setForce(boolean value) {
        this.setCancelable(!value);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void doEnter();
    }

    /**
     * Draws each span as bold black text at 40 px; onClick is empty, so the spans are highlighted
     * but do nothing when tapped.
     */
    private class TextViewSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.black));
            ds.setFakeBoldText(true);
            ds.setTextSize(40);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }
}
