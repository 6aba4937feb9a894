package com.lannevan.htyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannevan.htyk.AppHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import yl.htyl.icom.R;

public class SignWebUITest extends AppHarness {

    /** The dialog's two links open SignWebUI for type 10 and 11, which shows the agreement's HTML. */
    @Test
    public void linksOpenAgreementPages() throws Exception {
        reply("{\"code\":0,\"data\":{\"version\":\"1.0.0\"}}");
        startSplash();
        idleFor(1000);
        TextView content = latestDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);

        links[0].onClick(content);
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(SignWebUI.class.getName(), first.getComponent().getClassName());
        assertEquals("10", first.getStringExtra("type"));
        assertEquals("服务协议", first.getStringExtra("title"));
        links[1].onClick(content);
        Intent second = shadowOf(app).getNextStartedActivity();
        assertEquals("11", second.getStringExtra("type"));
        assertEquals("隐私政策", second.getStringExtra("title"));

        server.takeRequest();
        reply("{\"code\":0,\"data\":{\"content\":\"<h1>隐私政策</h1>\"}}");
        SignWebUI page = Robolectric.buildActivity(SignWebUI.class, second).setup().get();
        WebView webView = page.findViewById(R.id.mWebView);
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h1>隐私政策</h1>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("11", server.takeRequest().getRequestUrl().queryParameter("type"));

        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** A failure reply shows its desc; the back key closes the page. */
    @Test
    public void failureToastsAndBackKeyCloses() throws Exception {
        reply("{\"code\":3,\"desc\":\"协议不存在\"}");
        Intent intent = new Intent(app, SignWebUI.class).putExtra("type", "12").putExtra("title", "?");
        SignWebUI page = Robolectric.buildActivity(SignWebUI.class, intent).setup().get();
        waitFor(() -> "协议不存在".equals(ShadowToast.getTextOfLatestToast()));

        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
