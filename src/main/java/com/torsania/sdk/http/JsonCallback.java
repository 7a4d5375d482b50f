/*
 * Parses a JSON response into the type argument T that the subclass declares, using a pluggable
 * JsonParser.
 */
package com.torsania.sdk.http;

import okhttp3.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> extends HttpCallback<T> {

    private JsonParser parser;

    public JsonCallback(JsonParser parser) {
        this.parser = parser;
    }

    @Override
    public T parseResponse(Response response, String tag) {
        Class<?> clz = getClass();
        // T is read from the direct generic superclass, so instances must come from a subclass
        // with a concrete argument, such as new JsonCallback<Foo>(parser) {}; without one, the
        // cast to ParameterizedType throws.
        Type t = ((ParameterizedType) clz.getGenericSuperclass()).getActualTypeArguments()[0];
        return parser.parse(response.body(), t);
    }
}
