package com.torsania.sdk.http;

import f.a0;
import f.b0;
import f.s;

import java.util.Map;

/**
 * buildRequest runs buildBody, then wrapBody, then createRequest. Subclasses work on a builder
 * already seeded with the URL, body object and headers.
 */
public abstract class RequestBase {
    protected a0.a_2 requestBuilder = new a0.a_2();
    protected String url;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected Object body;
    protected String tag;

    protected RequestBase(String url, Object body, Map<String, String> params, Map<String, String> headers, String tag) {
        this.url = url;
        this.body = body;
        this.params = params;
        this.headers = headers;
        this.tag = tag;
        // Checked before initBuilder, which is the first use of url.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }

        initBuilder();
    }

    private void initBuilder() {
        requestBuilder.b(url);
        requestBuilder.a(body);
        applyHeaders();
    }

    public a0 buildRequest(HttpCallback callback) {
        b0 body = buildBody();
        body = wrapBody(body, callback);
        return createRequest(body);
    }

    protected abstract a0 createRequest(b0 body);

    protected abstract b0 buildBody();

    /**
     * Hook for wrapping the body; by default it is returned unchanged.
     */
    protected b0 wrapBody(b0 body, HttpCallback callback) {
        return body;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public String getTag() {
        return tag;
    }

    protected void applyHeaders() {
        s.a_2 builder = new s.a_2();

        // With no headers the request builder is left untouched.
        if (headers == null || headers.isEmpty()) return;

        for (String key : headers.keySet()) {
            builder.a(key, headers.get(key));
        }
        requestBuilder.a(builder.a());
    }

}
