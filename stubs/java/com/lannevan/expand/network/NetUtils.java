/*
 * Stand-in for the HTTP helper library (com.lannevan.expand): the entry to its request builders.
 */
package com.lannevan.expand.network;

import com.lannevan.expand.network.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class NetUtils {
    private final OkHttpClient client = new OkHttpClient();

    /** A new GET request. */
    public GetBuilder get() {
        return new GetBuilder(client);
    }
}
