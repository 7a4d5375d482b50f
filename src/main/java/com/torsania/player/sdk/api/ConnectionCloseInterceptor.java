package com.torsania.player.sdk.api;

import f.a0;
import f.c0;
import f.u;

import java.io.IOException;

/**
 * Rebuilds every outgoing request with "Connection: close", so no connection is kept for reuse.
 */
class ConnectionCloseInterceptor implements u {
    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        a0 request = chain.d();
        a0.a_2 builder = request.f();
        builder.a("Connection", "close");
        request = builder.a();
        return chain.a(request);
    }
}
