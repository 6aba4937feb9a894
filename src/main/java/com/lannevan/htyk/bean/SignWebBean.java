/*
 * Holds the agreement text the backend returns, as HTML in content.
 */
package com.lannevan.htyk.bean;

/**
 * 协议条款
 */
public class SignWebBean {
    /** 协议的HTML内容 */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
