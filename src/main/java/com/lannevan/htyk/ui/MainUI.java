/*
 * Launches a uni-app mini program and connects it to native features: payment requests, push
 * aliases, scene data from MobLink and runtime permissions. Events from the mini program arrive
 * through the callback set in initUniAPPData, which either sets a push alias or starts a payment.
 * Payment outcomes come back later as EventBusBean posts, and payEventBus turns each one into a
 * "success" or "fail" reply on the stored JS callback. onReturnSceneData sets flags that initData
 * and codeLogic read to choose between the normal launch and forwarding scene data.
 * MApplication.isFirstStart, shared with the rest of the app, decides which path opens the mini
 * program and keeps startUniApp from opening it again.
 */
package com.lannevan.htyk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.lannevan.htyk.api.MApplication;
import com.lannevan.htyk.base.SuperFragmentActivity;
import com.lannevan.htyk.bean.EventBusBean;
import com.lannevan.htyk.dialog.PermissionDialog;
import com.lannevan.htyk.push.helper.PushHelper;

import io.dcloud.feature.sdk.DCUniMPJSCallback;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import yl.htyl.icom.R;

public class MainUI extends SuperFragmentActivity implements UnifyPayListener, SceneRestorable {

    /**
     * True when scene data arrives after the app's first start. In that case onReturnSceneData has
     * already opened the mini program, so initData skips listener registration and codeLogic skips
     * push setup and the launch.
     */
    private boolean isMobBack = false;
    /**
     * Set whenever scene data arrives. On a first start, codeLogic uses it to open the mini
     * program and forward backObject after a delay, instead of going through the permission check.
     */
    private boolean mobToInent = false;
    /**
     * Scene parameters as JSON, sent to the mini program under the event name "h5".
     */
    private JSONObject backObject;
    /**
     * Callback from the most recent mini program event. payEventBus answers it, so a payment
     * result replies to whichever event arrived last, even if that event only set a push alias.
     */
    private DCUniMPJSCallback jsCallback;
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult does not compare it.
     */
    private int ACCESS_LOCATION = 127;

    /**
     * After the first start, this sends the scene data at once and closes the activity. On a first
     * start it only stores the data and the flag, and codeLogic does the sending. With null
     * params, only the flags change.
     */
    @Override
    public void onReturnSceneData(Scene scene) {
        /** Moblink跳转过来  */
        mobToInent = true;
        if (!MApplication.isFirstStart) {
            isMobBack = true;
        }
        HashMap<String, Object> params = scene.getParams();
        if (params != null) {
            backObject = new JSONObject(params);
            if (!MApplication.isFirstStart) {
                try {
                    // The mini program is started before the event is sent, so the "h5" event
                    // follows the launch.
                    DCUniMPSDK.getInstance().startApp(MainUI.this, "__UNI__8EAE200");
                    DCUniMPSDK.getInstance().sendUniMPEvent("h5", backObject);/** 返回Uniapp */
                    finishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() { return R.layout.activity_main; }

    /**
     * Pay and EventBus listeners are registered only on the normal path. initUniAPPData runs in
     * every case, so the event and close callbacks are always in place.
     */
    @Override
    protected void initData() {
        super.initData();
        if (!isMobBack) {
            UnifyPayPlugin.getInstance(this).setListener(this);
            // The isRegistered check keeps a repeated initData from registering twice, which
            // EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        initUniAPPData();
    }

    @SuppressLint("NewApi")
    @Override
    protected void codeLogic() {
        super.codeLogic();
        if (!isMobBack) {
            PushAgent.getInstance(this).onAppStart();
            PushHelper.init(this);
            if (mobToInent) {
                try {
                    DCUniMPSDK.getInstance().startApp(MainUI.this, "__UNI__8EAE200");
                    /**
                     * 延迟后再向uniapp发送场景数据
                     */
                    new Handler().postDelayed(new Runnable(){
                        public void run() {
                            try {
                                DCUniMPSDK.getInstance().sendUniMPEvent("h5", backObject);
                                // Clearing isFirstStart here means a later startUniApp run finds
                                // it false and does not open the mini program a second time.
                                MApplication.isFirstStart = false;
                                finishActivity();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1860);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // From API 23 up, this is true only when fine location, coarse location and
                // external storage writing are all granted.
                if (getCheckPersimmions()) {
                    startUniApp(); /** 打开Uniapp */
                } else {
                    /** 敏感权限对话框 */
                    PermissionDialog dialog = new PermissionDialog(activity);
                    dialog.setForce(true);
                    dialog.setCallBack(new PermissionDialog.CallBack() {
                        @Override
                        public void doEnter() {
                            getPersimmions();
                        }
                    });
                }
            }
        }
    }

    /** 初始化uniapp静态数据 */
    private void initUniAPPData() {
        /** uniapp页面传递过来的数据 */
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new DCUniMPSDK.IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback) {
                // Every event overwrites jsCallback below, before its data is parsed.
                Log.i("zizoy", "--OnUniMPEventCallBack--uni向APP传参--    event="+event);
                jsCallback = callback;
                try {
                    // The data's string form is parsed as JSON. If a userId key is present, a push
                    // alias is set; if not, payType picks the payment route with PayParam as its
                    // payload. A parse error or a missing payType (null unboxed to int) ends in
                    // the catch.
                    JSONObject jsb = JSON.parseObject(data.toString());
                    if (jsb.containsKey("userId")) {
                        int userId = jsb.getInteger("userId");
                        // A userId of 0 sets no alias. Any other value becomes the alias text,
                        // e.g. 42 becomes "42", under alias type "htyk".
                        if(userId != 0){
                            PushAgent.getInstance(MainUI.this).setAlias(userId + "", "htyk", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean isSuccess, String message) {
                                    Log.i("zizoy","set success:" + isSuccess + " msg:" + message);
                                }
                            });
                        }
                    } else {
                        int payType = jsb.getInteger("payType");/** 支付方式1:微信支付 2:支付宝支付 3:银联支付 */
                        String PayParam = jsb.getString("PayParam");
                        // Types 1 and 2 send a request through UnifyPayPlugin, and type 3 opens
                        // YsfpayCallbackUI with PayParam in the "payParam" extra. Any other
                        // payType does nothing.
                        if(1 == payType){
                            payWX(PayParam);
                        } else if(2 == payType){
                            payAliPayMiniPro(PayParam);
                        } else if(3 == payType){
                            Bundle bundle = new Bundle();
                            bundle.putString("payParam", PayParam);
                            Intent intent = new Intent(MainUI.this, YsfpayCallbackUI.class);
                            intent.putExtras(bundle);
                            MainUI.this.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * 监听Uniapp 关闭之后回调
         */
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(new DCUniMPSDK.IUniMPOnCloseCallBack() {
            @Override
            public void onClose(String appId) {
                // Closing the mini program ends the whole process, not only this activity.
                MainUI.this.finish();
                System.exit(0);
            }
        });
    }

    /**
     * 打开UniApp
     */
    private void startUniApp() {
        /**
         * 延迟后打开uniapp
         */
        new Handler().postDelayed(new Runnable(){
            // Runs 1860 ms after the call. It opens the mini program only if isFirstStart is still
            // set, and clears the flag first, so repeated calls open it once.
            public void run() {
                if (MApplication.isFirstStart) {
                    MApplication.isFirstStart = false;
                    try {
                        DCUniMPSDK.getInstance().startApp(MainUI.this, "__UNI__8EAE200");
                        finishActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1860);
    }

    /**
     * 支付 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEventBus(EventBusBean busBean) {
        // Types 1, 2 and 3 each map their success message to "success" and their cancel or error
        // messages to "fail". An unknown type or message sends nothing. Only type 1 shows a toast
        // here, because AlipayCallbackUI shows its own.
        if (1 == busBean.getType()) {
            if ("wxpaySucceed".equals(busBean.getMsg())) {
                makeText("-wxpaySucceed-微信支付成功");
                uniappCallBack("success");
            }else if("wxpayCancel".equals(busBean.getMsg())){
                makeText("-wxpayCancel-微信支付取消");
                uniappCallBack("fail");
            }
        } else if (2 == busBean.getType()) {
            if ("alipaySucceed".equals(busBean.getMsg())) {
                uniappCallBack("success");
            }else if("alipayCancel".equals(busBean.getMsg())){
                uniappCallBack("fail");
            } else if("alipayError".equals(busBean.getMsg())){
                uniappCallBack("fail");
            }
        } else if(3 == busBean.getType()){
            if ("ysfpaySucceed".equals(busBean.getMsg())) {
                uniappCallBack("success");
            }else if("ysfpayCancel".equals(busBean.getMsg())){
                uniappCallBack("fail");
            } else if("ysfpayError".equals(busBean.getMsg())){
                uniappCallBack("fail");
            }
        }
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        // Listener result from UnifyPayPlugin. It only logs, so the mini program's reply comes
        // only from payEventBus.
        Log.e("zuzit", "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
    }

    /**
     * 返回uniapp内容
     */
    private void uniappCallBack(String callContext){
        // Precondition: a mini program event has already arrived, since jsCallback is assigned
        // only in onUniMPEventReceive.
        jsCallback.invoke(callContext);
    }

    /**
     * 微信支付
     */
    private void payWX(String payParam) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";
        payRequest.payData = payParam;
        Log.d("ddebug", "payWX ===> " + payRequest.payData);
        UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
    }

    // 支付宝小程序支付
    private void payAliPayMiniPro(String payParam) {
        // Built the same way as in payWX, except that payChannel is "04" instead of "01".
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "04";
        payRequest.payData = payParam;
        UnifyPayPlugin.getInstance(this).sendPayRequest(payRequest);
    }

    /**
     * 检查是否有权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean getCheckPersimmions() {
        boolean flag = false;
        List<String> needPermisions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                needPermisions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                needPermisions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                needPermisions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // True only when nothing is missing. For example, with both location permissions
            // granted but storage not, the list holds one entry and the result is false.
            flag = needPermisions.size() <= 0;
        }
        return flag;
    }

    /**
     * 获取运行时权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needPermisions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                needPermisions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                needPermisions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                needPermisions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Only permissions still missing are requested. If all three are already held, no
            // request is made and onRequestPermissionsResult does not run.
            if (needPermisions.size() > 0) {
                // Copies the list into an array because requestPermissions takes a String[].
                String[] strings = new String[needPermisions.size()];
                for (int i = 0; i < needPermisions.size(); i++) {
                    strings[i] = needPermisions.get(i);
                }
                requestPermissions(strings, ACCESS_LOCATION);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // startUniApp runs whatever the user chose, because the grant results are not read.
        startUniApp();
    }

}
