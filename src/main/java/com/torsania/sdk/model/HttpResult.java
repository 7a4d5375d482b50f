package com.torsania.sdk.model;

/**
 * The reply envelope of the ad server: code 0 is success, data the payload.
 */
public class HttpResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
