package com.torsania.sdk.http;

import f.a0;
import f.b0;

import java.util.Map;

/**
 * Carries no body: buildBody returns null and createRequest ignores its argument.
 */
public class GetRequest extends RequestBase {
    public GetRequest(String url, Object body, Map<String, String> params, Map<String, String> headers, String tag) {
        super(url, body, params, headers, tag);
    }

    @Override
    protected a0 createRequest(b0 body) {
        requestBuilder.b();
        return requestBuilder.a();
    }

    @Override
    protected b0 buildBody() {
        return null;
    }

}
