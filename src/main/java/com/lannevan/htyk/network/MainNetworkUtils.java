/*
 * Issues the app's GET requests for update information and for agreement text. Each method builds
 * the full URL from string resources, starts from the base parameters holding the token and
 * channel, adds a type value, and enqueues the request. A response body is parsed into a BaseBean
 * and handed to JsonFormatUtil for the callback, and a transport failure reaches onFailure with
 * the translated message.
 */
package com.lannevan.htyk.network;

import com.alibaba.fastjson.JSONObject;
import com.lannevan.expand.m;
import com.lannevan.expand.network.response.RawResponseHandler;
import com.lannevan.htyk.base.BaseBean;
import com.lannevan.htyk.bean.SignWebBean;
import com.lannevan.htyk.bean.UpdateBean;

import java.util.Map;

import yl.htyl.icom.R;

/**
 * Obtain this through NetworkUtils so the application is set, since URL and token lookup read it.
 */
public class MainNetworkUtils extends NetworkBaseUtils {

    /**
     * 升级版本
     */
    public void getUpdateData(final HttpBack<UpdateBean> httpBack) {
        // URL is the host resource joined to this endpoint's path resource.
        String url = getServerUrl(R.string.getUpdateData);
        Map<String, String> map = getReqParams(url);
        // The update check always sends type 0.
        map.put("type", "0");
        m.getInstance().getNetUtils().get().url(url).params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String s) {
                // The raw body is parsed as BaseBean first, so the code and description checks in
                // format apply to every response.
                BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                new JsonFormatUtil().format(baseBean, httpBack, UpdateBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The transport status code is reported as the error code, with timeout and
                // unknown-host text swapped for Chinese messages.
                httpBack.onFailure(statusCode, getErrorMsg(error_msg));
            }
        });
    }

    /**
     * 获取协议条款数据
     */
    public void getSignWebData(String type, final HttpBack<SignWebBean> httpBack) {
        String url = getServerUrl(R.string.getSignWebData);
        Map<String, String> map = getReqParams(url);
        map.put("type", type);
        m.getInstance().getNetUtils().get().url(url).params(map).enqueue(new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String s) {
                BaseBean baseBean = JSONObject.parseObject(s, BaseBean.class);
                new JsonFormatUtil().format(baseBean, httpBack, SignWebBean.class);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                httpBack.onFailure(statusCode, getErrorMsg(error_msg));
            }
        });
    }
}
