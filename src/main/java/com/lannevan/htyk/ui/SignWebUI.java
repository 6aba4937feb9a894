/*
 * Shows an agreement page. initData reads the "type" and "title" extras, codeLogic asks SignWebP
 * for the content of that type, and getSignSuccess loads the returned HTML into the WebView under
 * the given title. The back key closes the page.
 */
package com.lannevan.htyk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.lannevan.htyk.base.SuperFragmentActivity;
import com.lannevan.htyk.bean.SignWebBean;
import com.lannevan.htyk.presenter.SignWebP;

import yl.htyl.icom.R;

/** 注册条款 服务协议的web页面*/
public class SignWebUI extends SuperFragmentActivity implements SignWebP.Face {

    @BindView(R.id.mWebView)
    WebView mWebView;

    private SignWebP signWebP;
    /**
     * Both default to empty strings when there are no extras. A bundle that lacks a key sets the
     * field to null instead.
     */
    private String typeStr = "", titleStr = "";

    @Override
    protected int getLayoutId() { return R.layout.activity_sign_web; }

    @Override
    protected void initData() {
        super.initData();
        signWebP = new SignWebP(this, activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            typeStr = extras.getString("type");
            titleStr = extras.getString("title");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        // The content comes back through getSignSuccess, the SignWebP.Face callback.
        signWebP.getSignWebData(typeStr);
    }

    @Override
    public void getSignSuccess(SignWebBean bean) {
        // A null bean leaves the page blank and the title unset.
        if (bean != null) {
            showWebContext(titleStr, bean.getContent());
        }
    }

    /**
     * WebView 显示网页内容
     */
    private void showWebContext(String title, String content) {
        setTitle(title);
        // Empty or null content skips loading, so only the title is set. Otherwise the HTML string
        // is loaded directly with a null base URL and utf-8 encoding.
        if (!TextUtils.isEmpty(content)) {
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /**
     * 重置返回键监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes through activityFinish and consumes the event. Other keys keep the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activityFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
