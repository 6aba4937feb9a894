/*
 * Carries a payment result on EventBus: type tells the channel and msg the outcome, e.g. type 3
 * with "ysfpaySucceed".
 */
package com.lannevan.htyk.bean;

/**
 * EventBus 消息：type 1 微信支付，2 支付宝支付，3 银联支付
 */
public class EventBusBean {
    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
