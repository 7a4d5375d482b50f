package com.torsania.sdk.http;

import android.os.Handler;
import android.os.Looper;

import f.c0;
import f.x;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Singleton through a holder class, created on the first getInstance call.
 */
public class HttpClient {

    private Handler handler;
    private x client;

    public static GetBuilder newGetBuilder() {
        return new GetBuilder();
    }

    public static PostBuilder newPostBuilder() {
        return new PostBuilder();
    }

    private static class SingletonHolder {
        private static final HttpClient INSTANCE = new HttpClient();
    }

    public static HttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    public x getClient() {
        return client;
    }

    private HttpClient() {
        x.b_2 builder = new x.b_2();
        // All three timeouts are 60 seconds, matching the fallback RequestCall uses for unset
        // values.
        builder.a(60, TimeUnit.SECONDS);
        builder.b(60, TimeUnit.SECONDS);
        builder.c(60, TimeUnit.SECONDS);
        builder.a(new RetryInterceptor());
        client = builder.a();
        // Callbacks are posted to the main looper, so onSuccess and onFailure always run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Every outcome ends in exactly one posted onSuccess or onFailure. Cancellation, non-success
     * status and exceptions thrown while parsing all go to onFailure.
     */
    public void enqueue(RequestCall requestCall, final HttpCallback callback) {
        final String tag = requestCall.getBuilder().getTag();
        requestCall.getCall().a(new f.f_2() {
            @Override
            public void a(final f.e_2 call, final IOException e) {
                deliverFailure(call, e, callback, tag);
            }

            @Override
            public void a(final f.e_2 call, final c0 response) {
                try {
                    if (call.isCanceled()) {
                        deliverFailure(call, new IOException("Canceled!"), callback, tag);
                        return;
                    }
                    if (!callback.isSuccessful(response)) {
                        deliverFailure(call, new IOException("request failed , reponse's code is : " + response.c()), callback, tag);
                    } else {
                        Object object = callback.parseResponse(response, tag);
                        deliverSuccess(object, callback, tag);
                    }
                } catch (final Exception e) {
                    deliverFailure(call, e, callback, tag);
                } finally {
                    // The body is closed here whatever the outcome, so parseResponse must read it
                    // fully before returning.
                    if (response.a() != null) {
                        response.a().close();
                    }
                }
            }
        });
    }

    public void deliverFailure(final f.e_2 call, final Exception e, final HttpCallback callback, final String tag) {
        // With a null callback the result is dropped.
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
