/*
 * Owns the single OkHttpClient and a main-thread Handler that the SDK shares, and runs
 * asynchronous calls. enqueue takes a RequestCall whose Call was already built and routes every
 * outcome to an HttpCallback. Cancellation, non-success status, parse errors and network errors
 * all become onFailure, while a parsed object goes to onSuccess. Both callbacks are posted to the
 * main looper, and the response body is closed after each response.
 */
package com.torsania.sdk.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpClient {

    private Handler handler;
    private OkHttpClient client;

    public static GetBuilder newGetBuilder() {
        return new GetBuilder();
    }

    public static PostBuilder newPostBuilder() {
        return new PostBuilder();
    }

    /**
     * The holder class defers creation until the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    public static HttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Every call shares 60-second write, connect and read timeouts and the RetryInterceptor;
     * RequestCall derives a separate client from this one when a call needs other settings.
     */
    private HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(new RetryInterceptor());
        client = builder.build();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * requestCall.getCall() must already be built, as RequestCall.enqueue does by calling
     * buildCall first; otherwise there is no Call to enqueue.
     */
    public void enqueue(RequestCall requestCall, final HttpCallback callback) {
        final String tag = requestCall.getBuilder().getTag();
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliverFailure(call, e, callback, tag);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // A call cancelled after its response arrived is still reported as a failure,
                    // with a synthetic "Canceled!" IOException.
                    if (call.isCanceled()) {
                        deliverFailure(call, new IOException("Canceled!"), callback, tag);
                        return;
                    }
                    if (!callback.isSuccessful(response)) {
                        deliverFailure(call, new IOException("request failed , reponse's code is : " + response.code()), callback, tag);
                    } else {
                        // Parsing runs on OkHttp's background thread, and only the resulting
                        // object crosses to the main thread.
                        Object object = callback.parseResponse(response, tag);
                        deliverSuccess(object, callback, tag);
                    }
                } catch (final Exception e) {
                    deliverFailure(call, e, callback, tag);
                } finally {
                    // The body is closed once parseResponse returns, so a parser must read the
                    // whole body before returning.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * A null callback drops the result silently; otherwise onFailure is posted to the main looper.
     */
    public void deliverFailure(final Call call, final Exception e, final HttpCallback callback, final String tag) {
        if (callback == null) return;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e, tag);
            }
        });
    }

    public void deliverSuccess(final Object object, final HttpCallback callback, final String tag) {
        if (callback == null) return;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(object, tag);
            }
        });
    }
}
