/*
 * Holds the shared pieces for the request classes: the application used for resources and stored
 * data, the base query parameters, URL building, and the mapping of errors to user-facing
 * messages.
 */
package com.lannevan.htyk.network;

import android.text.TextUtils;

import com.lannevan.htyk.api.MApplication;
import com.lannevan.htyk.utils.DataUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import yl.htyl.icom.R;

/*
 * 基类
 */
public class NetworkBaseUtils {
    /**
     * Must be set before getServerUrl, getReqParams or getToken are used, because each reads it.
     */
    protected MApplication application;

    public MApplication getApplication() {
        return application;
    }

    public void setApplication(MApplication application) {
        this.application = application;
    }

    //获取新的error信息
    protected String getErrorMsg(String error_msg) {
        //字符串比较把提示换成中文的提示
        if (error_msg.toLowerCase().indexOf("timeout") != -1) {
            // Matching ignores case, so "SocketTimeoutException: timeout" gives this message.
            return "网络连接超时！";
        } else if (error_msg.toLowerCase().indexOf("UnknownHostException".toLowerCase()) != -1) {
            return "网络连接不可用！";
        } else {
            return error_msg;
        }
    }

    //错误的回调
    protected void prossThrow(Response response, Exception e, HttpBack httpBack) {
        // A null response produces no callback at all.
        if (response != null) {
            if (404 == response.code()) {
                // 404 maps to -404, any code of 500 or more to -500, and everything else to -110
                // with the exception's message.
                httpBack.onError(-404, "网络异常！");
            } else if (500 <= response.code()) {
                httpBack.onError(-500, "服务器内部错误！");
            } else {
                httpBack.onError(-110, getErrorMsg(e.getMessage()));
            }
        }
    }

    /*
      获取请求参数
     */
    protected HashMap<String, String> getReqParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        // The token comes from the "VOSS" stored data under key "token", or "" when absent.
        map.put("token", DataUtil.getStringData(application, "VOSS", "token", ""));

        // Every request also carries the channel parameter ch=1.
        map.put("ch", "1");
        return map;
    }

    /*
      获取token
     */
    protected String getToken() {
        return DataUtil.getStringData(application, "VOSS", "token", "");
    }

    /*
     * get拼接域名
     * @param id 接口地址的字符串资源id
     * */
    protected String getServerUrl(int id) {
        return getApplication().getResources().getString(R.string.service_host_address).concat(getApplication().getString(id));
    }

    /**
     * 把参数拼成字符串形式
     *
     * @param serverUrl 链接
     * @param params    参数对象
     * @return String.
     */
    protected String getParamsStr(String serverUrl, Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(serverUrl)) {
            sb.append(serverUrl)
                    .append("?");
        }
        // Order follows the map's key iteration, which HashMap does not fix.
        for (String key : params.keySet()) {
            String value = params.get(key).toString();
            sb.append(key)
                    .append("=")
                    .append(value)
                    .append("&");
        }
        // Drops the trailing "&", or the "?" when params is empty: "u" with {a=1} gives "u?a=1".
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }
}
