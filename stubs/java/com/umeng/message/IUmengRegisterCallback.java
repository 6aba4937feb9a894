/*
 * Stand-in for the Umeng push SDK (com.umeng.message): the answer to register.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
