/*
 * Runs a UnifyPay payment with the parameter MainUI passes as the payParam extra, then turns the
 * plugin's result code into a toast and a type-3 EventBusBean and closes itself. The page lives
 * only from onCreate until onResult.
 */
package com.lannevan.htyk.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lannevan.htyk.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;

import yl.htyl.icom.R;

/** 银联云闪付支付及回调 */
public class YsfpayCallbackUI extends AppCompatActivity implements UnifyPayListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_callback);
        payYsf(getIntent().getStringExtra("payParam"));
    }

    /**
     * 云闪付支付
     */
    private void payYsf(String payParam) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "03";
        payRequest.payData = payParam;
        // The listener is set before the request is sent so that the plugin's result reaches
        // onResult.
        UnifyPayPlugin.getInstance(this).setListener(this);
        UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        EventBusBean busBean = new EventBusBean();
        busBean.setType(3);
        // Only "0000" counts as paid and "1000" as cancelled; any other code, null included, is
        // reported as an error.
        if ("0000".equals(resultCode)) {
            Toast.makeText(this, "付款成功", Toast.LENGTH_SHORT).show();
            busBean.setMsg("ysfpaySucceed");
        } else if ("1000".equals(resultCode)) {
            Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
            busBean.setMsg("ysfpayCancel");
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            busBean.setMsg("ysfpayError");
        }
        EventBus.getDefault().post(busBean);
        // Closes the page once the result is posted; nothing else here ends it.
        finish();
    }
}
