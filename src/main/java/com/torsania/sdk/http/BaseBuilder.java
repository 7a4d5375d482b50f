/*
 * Holds the URL, query or form parameters, body, headers and tag shared by fluent request
 * builders. The self-typed parameter T lets tag and url return the concrete builder type, so calls
 * chain without casts.
 */
package com.torsania.sdk.http;

import java.util.Map;

public abstract class BaseBuilder<T extends BaseBuilder> {

    protected String url;
    protected Map<String,String> params;
    protected Object body;
    protected Map<String, String> headers;
    protected String tag;

    public T tag(String tag){
        this.tag = tag;
        // The unchecked cast holds only when a subclass passes itself as T, as GetBuilder does.
        return (T)this;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

}
