package com.torsania.sdk.http;

import f.a0;
import f.x;

import java.util.concurrent.TimeUnit;

/**
 * buildCall must run before getCall returns anything, and enqueue does both in that order.
 */
public class RequestCall {

    private RequestBase builder;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private boolean retryOnFailure = true;
    private x client;
    private a0 request;
    private f.e_2 call;


    public RequestCall(RequestBase requestBase) {
        builder = requestBase;
    }

    private a0 prepareRequest(HttpCallback callback) {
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

    public f.e_2 buildCall(HttpCallback callback) {
        request = prepareRequest(callback);
        // The shared client is reused unless a timeout is set or retries are turned off. In that
        // case a separate client is built per call, and any timeout left at 0 becomes 60 seconds.
        if (connectTimeout > 0 || readTimeout > 0
                || writeTimeout > 0 || !retryOnFailure) {
            connectTimeout = (connectTimeout > 0 ? connectTimeout : 60);
            readTimeout = (readTimeout > 0 ? readTimeout : 60);
            writeTimeout = (writeTimeout > 0 ? writeTimeout : 60);

            x.b_2 builder = HttpClient.getInstance().getClient().p();
            builder.b(connectTimeout, TimeUnit.SECONDS);
            builder.c(readTimeout, TimeUnit.SECONDS);
            builder.a(writeTimeout, TimeUnit.SECONDS);
            builder.a(retryOnFailure);
            client = builder.a();
            call = client.a(request);
        } else {
            call = HttpClient.getInstance().getClient().a(request);
        }
        return call;
    }

    public RequestBase getBuilder() {
        return builder;
    }

    public f.e_2 getCall() {
        return call;
    }
}
