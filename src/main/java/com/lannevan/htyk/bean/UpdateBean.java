/*
 * Holds the update check's answer: the newest version string and the URL its APK is downloaded
 * from.
 */
package com.lannevan.htyk.bean;

/**
 * 版本升级信息
 */
public class UpdateBean {
    /** 最新版本号 */
    private String version;
    /** APK下载地址 */
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
