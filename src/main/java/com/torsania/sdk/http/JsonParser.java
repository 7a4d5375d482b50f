package com.torsania.sdk.http;

import f.d0;

import java.lang.reflect.Type;

/**
 * Converts a response body into an object of the requested type.
 */
public interface JsonParser {
    <T> T parse(d0 body, Type t);
}
