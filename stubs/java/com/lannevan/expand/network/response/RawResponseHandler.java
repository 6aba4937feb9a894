/*
 * Stand-in for the HTTP helper library (com.lannevan.expand): the raw answer of a request,
 * called on the main thread.
 */
package com.lannevan.expand.network.response;

public interface RawResponseHandler {
    void onSuccess(int statusCode, String body);

    void onFailure(int statusCode, String error_msg);
}
