/*
 * Base for concrete requests. The constructor stores the request data, rejects a null URL, and
 * sets the URL, tag and headers on a Request.Builder of its own. buildRequest then runs buildBody,
 * wrapBody and createRequest in that order, with subclasses supplying the body and the HTTP
 * method.
 */
package com.torsania.sdk.http;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public abstract class RequestBase {
    protected Request.Builder requestBuilder = new Request.Builder();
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
        // The fields are assigned before this check, but the exception stops construction before
        // the builder receives a URL.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }

        // Runs inside the constructor, so an override of applyHeaders executes before any subclass
        // field, such as MultipartRequest.parts, is assigned.
        initBuilder();
    }

    private void initBuilder() {
        requestBuilder.url(url);
        requestBuilder.tag(tag);
        applyHeaders();
    }

    /**
     * The body is built on each call; wrapBody lets a subclass decorate it with the callback
     * before the method is applied.
     */
    public Request buildRequest(HttpCallback callback) {
        RequestBody body = buildBody();
        body = wrapBody(body, callback);
        return createRequest(body);
    }

    protected abstract Request createRequest(RequestBody body);

    protected abstract RequestBody buildBody();

    protected RequestBody wrapBody(RequestBody body, HttpCallback callback) {
        return body;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public String getTag() {
        return tag;
    }

    protected void applyHeaders() {
        Headers.Builder builder = new Headers.Builder();

        // With no headers, the builder keeps its default empty header set; otherwise headers
        // replaces all headers at once.
        if (headers == null || headers.isEmpty()) return;

        for (String key : headers.keySet()) {
            builder.add(key, headers.get(key));
        }
        requestBuilder.headers(builder.build());
    }

}
