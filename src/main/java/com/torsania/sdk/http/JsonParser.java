/*
 * Abstracts turning an HTTP response body into an object of a Type supplied at run time.
 */
package com.torsania.sdk.http;

import okhttp3.ResponseBody;

import java.lang.reflect.Type;

public interface JsonParser {
    <T> T parse(ResponseBody body, Type t);
}
