/*
 * Handles the return from an Alipay payment: it reads the errCode query parameter from the
 * launching intent's data Uri, shows a toast and posts a type 2 EventBusBean whose message names
 * the outcome, then closes itself. MainUI subscribes to these events and passes the result on to
 * the mini program.
 */
package com.lannevan.htyk.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannevan.htyk.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

import yl.htyl.icom.R;

/** 支付宝小程序回调 */
public class AlipayCallbackUI extends AppCompatActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_callback);
        showAlipayMsg();
    }

    private void showAlipayMsg() {
        if (getIntent() != null) {
            try {
                // Only "0000" counts as success and "1000" as cancel. Any other value, including a
                // missing parameter (null), takes the failure branch. If getData() is null, the
                // exception is caught below and nothing is posted or finished.
                String status = getIntent().getData().getQueryParameter("errCode");
                EventBusBean busBean = new EventBusBean();
                // Type 2 is the value MainUI.payEventBus checks before it reads these three
                // messages.
                busBean.setType(2);
                if ("0000".equals(status)) {
                    Toast.makeText(this, "付款成功", Toast.LENGTH_SHORT).show();
                    busBean.setMsg("alipaySucceed");
                    EventBus.getDefault().post(busBean);
                    finish();
                } else if ("1000".equals(status)) {
                    Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                    busBean.setMsg("alipayCancel");
                    EventBus.getDefault().post(busBean);
                    finish();
                } else {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    busBean.setMsg("alipayError");
                    EventBus.getDefault().post(busBean);
                    finish();
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

}
