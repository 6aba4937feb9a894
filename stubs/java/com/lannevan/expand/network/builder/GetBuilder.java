/*
 * Stand-in for the HTTP helper library (com.lannevan.expand): a GET request sent with OkHttp 3,
 * its parameters URL-encoded in the query, its answer handed to the main thread.
 */
package com.lannevan.expand.network.builder;

import android.os.Handler;
import android.os.Looper;

import com.lannevan.expand.network.response.RawResponseHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetBuilder {
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private Map<String, String> params;

    public GetBuilder(OkHttpClient client) {
        this.client = client;
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Sends the request; a 2xx answer reaches onSuccess with its body, any other status onFailure
     * with it, and an IOException onFailure with the exception's text.
     */
    public void enqueue(final RawResponseHandler handler) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final boolean ok = response.isSuccessful();
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            handler.onSuccess(code, body);
                        } else {
                            handler.onFailure(code, body);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(0, e.toString());
                    }
                });
            }
        });
    }
}
