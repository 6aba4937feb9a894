/*
 * Turns a stored image path into a URL: "/a.png" becomes the service_host_address string followed
 * by "/a.png", while null and full http or https URLs pass through unchanged.
 */
package com.lannevan.htyk.utils;

import android.content.Context;

import yl.htyl.icom.R;

/**
 * 数据地址处理
 */
public class DataFlageUtil {

    /**
     * 完整的http(s)地址原样返回，相对路径拼接到接口域名后
     */
    public static String getImgUrl(Context context, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return context.getString(R.string.service_host_address).concat(url);
    }
}
