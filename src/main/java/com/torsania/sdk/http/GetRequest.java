/*
 * Specializes RequestBase for HTTP GET: buildBody supplies no body, and createRequest ignores its
 * argument and marks the shared builder as GET before building the Request.
 */
package com.torsania.sdk.http;

import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class GetRequest extends RequestBase {
    public GetRequest(String url, Object body, Map<String, String> params, Map<String, String> headers, String tag) {
        super(url, body, params, headers, tag);
    }

    @Override
    protected Request createRequest(RequestBody body) {
        requestBuilder.get();
        return requestBuilder.build();
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }

}
