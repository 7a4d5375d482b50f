/*
 * Turns a RequestBase into an OkHttp Call and holds it for HttpClient. buildCall must run before
 * getCall returns anything, and enqueue does this before handing the call to HttpClient. Per-call
 * timeouts or a disabled retry build a derived client; otherwise the shared client is used.
 */
package com.torsania.sdk.http;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

public class RequestCall {

    private RequestBase builder;
    /**
     * Zero means unset; an unset timeout becomes 60 seconds when a derived client is built.
     */
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private boolean retryOnFailure = true;
    private OkHttpClient client;
    private Request request;
    private Call call;


    public RequestCall(RequestBase requestBase) {
        builder = requestBase;
    }

    private Request prepareRequest(HttpCallback callback) {
        return builder.buildRequest(callback);
    }

    public RequestCall setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        return this;
    }

    public void enqueue(HttpCallback callback) {
        buildCall(callback);
        HttpClient.getInstance().enqueue(this, callback);
    }

    public Call buildCall(HttpCallback callback) {
        request = prepareRequest(callback);
        // Example: with only readTimeout set to 10, the derived client uses 60, 10 and 60 seconds
        // for connect, read and write, and keeps retry on.
        if (connectTimeout > 0 || readTimeout > 0
                || writeTimeout > 0 || !retryOnFailure) {
            connectTimeout = (connectTimeout > 0 ? connectTimeout : 60);
            readTimeout = (readTimeout > 0 ? readTimeout : 60);
            writeTimeout = (writeTimeout > 0 ? writeTimeout : 60);

            // newBuilder keeps the shared interceptors and settings and overrides only these four.
            OkHttpClient.Builder builder = HttpClient.getInstance().getClient().newBuilder();
            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(retryOnFailure);
            client = builder.build();
            call = client.newCall(request);
        } else {
            call = HttpClient.getInstance().getClient().newCall(request);
        }
        return call;
    }

    public RequestBase getBuilder() {
        return builder;
    }

    public Call getCall() {
        return call;
    }
}
