/*
 * Stand-in for the DCloud uni-app mini-program host (io.dcloud.feature.sdk), a host runtime that
 * is not rebuilt here. It keeps the apps started, the events sent and the callbacks set, so that
 * the mini program's part can be played against them.
 */
package io.dcloud.feature.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DCUniMPSDK {
    private static DCUniMPSDK instance;
    private final List<String> startedApps = new ArrayList<>();
    /** Each event as {name, data}. */
    private final List<Object[]> sentEvents = new ArrayList<>();
    private IOnUniMPEventCallBack eventCallBack;
    private IUniMPOnCloseCallBack closeCallBack;

    public static synchronized DCUniMPSDK getInstance() {
        if (instance == null) {
            instance = new DCUniMPSDK();
        }
        return instance;
    }

    public void startApp(Context context, String appId) {
        startedApps.add(appId);
    }

    public void sendUniMPEvent(String event, Object data) {
        sentEvents.add(new Object[]{event, data});
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    public List<String> getStartedApps() {
        return startedApps;
    }

    public List<Object[]> getSentEvents() {
        return sentEvents;
    }

    public IOnUniMPEventCallBack getEventCallBack() {
        return eventCallBack;
    }

    public IUniMPOnCloseCallBack getCloseCallBack() {
        return closeCallBack;
    }

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    public interface IUniMPOnCloseCallBack {
        void onClose(String appId);
    }
}
