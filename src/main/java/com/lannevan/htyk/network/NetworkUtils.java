/*
 * Keeps one lazily created NetworkUtils and one MainNetworkUtils. getMainNetworkUtils copies the
 * application from the shared instance, so getNetworkUtils() must be called and its application
 * set before the first request.
 */
package com.lannevan.htyk.network;

/*
 * 封装工具
 */
public class NetworkUtils extends NetworkBaseUtils {
    private static NetworkUtils networkUtils = null;
    private static MainNetworkUtils mainNetworkUtils;

    /*
     * 获取实例
     * */
    public static NetworkUtils getNetworkUtils() {
        if (networkUtils == null) {
            networkUtils = new NetworkUtils();
        }
        return networkUtils;
    }

    /**
     * 获取公共内容
     */
    public MainNetworkUtils getMainNetworkUtils() {
        if (mainNetworkUtils == null) mainNetworkUtils = new MainNetworkUtils();
        // The copy happens only while no application is set, so a later set on the shared instance
        // still reaches it.
        if (mainNetworkUtils.getApplication() == null)
            mainNetworkUtils.setApplication(networkUtils.getApplication());
        return mainNetworkUtils;
    }
}
