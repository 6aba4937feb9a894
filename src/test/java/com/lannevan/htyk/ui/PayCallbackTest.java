package com.lannevan.htyk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lannevan.htyk.AppHarness;
import com.lannevan.htyk.bean.EventBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PayCallbackTest extends AppHarness {
    private final List<EventBusBean> posted = new ArrayList<>();

    @Subscribe
    public void onPayEvent(EventBusBean bean) {
        posted.add(bean);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private void assertResult(Activity page, String toast, int type, String msg) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        EventBusBean bean = posted.get(posted.size() - 1);
        assertEquals(type, bean.getType());
        assertEquals(msg, bean.getMsg());
        assertTrue(page.isFinishing());
    }

    private AlipayCallbackUI openAlipayLink(String errCode) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("htyk://alipaycallback?errCode=" + errCode));
        return Robolectric.buildActivity(AlipayCallbackUI.class, link).setup().get();
    }

    /** The Alipay return link's errCode becomes a toast and a type-2 event. */
    @Test
    public void alipayReturnLink() {
        assertResult(openAlipayLink("0000"), "付款成功", 2, "alipaySucceed");
        assertResult(openAlipayLink("1000"), "支付取消", 2, "alipayCancel");
        assertResult(openAlipayLink("6001"), "支付失败", 2, "alipayError");
    }

    /** UnionPay goes through the payment plugin, which answers unpaid; its codes map as Alipay's. */
    @Test
    public void unionPayThroughPlugin() {
        Intent intent = new Intent(app, YsfpayCallbackUI.class).putExtra("payParam", "{\"order\":9}");
        YsfpayCallbackUI page = Robolectric.buildActivity(YsfpayCallbackUI.class, intent).setup().get();
        assertTrue(logs("UnifyPayPlugin").contains("payChannel=03 payData={\"order\":9}"));
        assertResult(page, "支付取消", 3, "ysfpayCancel");

        page.onResult("0000", "paid");
        assertResult(page, "付款成功", 3, "ysfpaySucceed");
        page.onResult("2000", "error");
        assertResult(page, "支付失败", 3, "ysfpayError");
    }
}
