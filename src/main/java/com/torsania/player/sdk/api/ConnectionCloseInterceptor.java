/*
 * Rewrites every outgoing request to carry a Connection: close header, asking that the connection
 * be closed after each response instead of kept alive for reuse.
 */
package com.torsania.player.sdk.api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class ConnectionCloseInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Connection", "close");
        request = builder.build();
        return chain.proceed(request);
    }
}
