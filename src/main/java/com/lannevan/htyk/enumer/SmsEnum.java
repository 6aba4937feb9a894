/*
 * Lists the purposes an SMS code can be sent for, each tied to a fixed int code from 1 to 6.
 */
package com.lannevan.htyk.enumer;

/**发送短信的枚举
 * */
public enum SmsEnum {
    注册(1), 手机号登录(2), 绑定手机(3), 解绑手机(4),
    修改密码(5), 其他(6);
    private final int value;

    private SmsEnum(int value) {
        this.value = value;
    }
    /**
     * Overloads the built-in valueOf(String) by int code; any code outside 1 to 6, such as 0 or 7,
     * maps to 其他.
     */
    public static SmsEnum valueOf(int value) {    //手写的从int到enum的转换函数
        switch (value) {
            case 1:
                return 注册;
            case 2:
                return 手机号登录;
            case 3:
                return 绑定手机;
            case 4:
                return 解绑手机;
            case 5:
                return 修改密码;
            case 6:
                return 其他;
            default:
                return 其他;
        }
    }

    public int value() {
        return this.value;
    }
}
