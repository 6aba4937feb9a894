/*
 * Receives parsed network results: which overload fires depends on the payload's shape and paging
 * data.
 */
package com.lannevan.htyk.network;

import java.util.ArrayList;

/*
 * 网络返回数据
 */
public interface HttpBack<T> {
    void onSuccess(ArrayList<T> data);

    void onSuccess(ArrayList<T> data, int total);

    void onSuccess(T data);

    void onSuccess(String data);

    void onFailure(int error, String errorMsg);

    void onError(int error, String msg);
}
