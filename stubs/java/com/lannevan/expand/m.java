/*
 * Stand-in for the HTTP helper library (com.lannevan.expand), which no registry here serves.
 * A small working replacement: the requests go through OkHttp 3.
 */
package com.lannevan.expand;

import com.lannevan.expand.network.NetUtils;

public class m {
    private static m instance;
    private final NetUtils netUtils = new NetUtils();

    public static synchronized m getInstance() {
        if (instance == null) {
            instance = new m();
        }
        return instance;
    }

    public NetUtils getNetUtils() {
        return netUtils;
    }
}
