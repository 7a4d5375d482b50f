package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * Envelope of every player server reply: code 0 is success, data holds the payload.
 */
public class ApiResponse<T> {
    private int code;

    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
