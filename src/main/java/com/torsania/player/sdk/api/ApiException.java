/*
 * Unchecked exception pairing a message with a numeric code, which ApiManager fills from a failed
 * ApiResponse.
 */
package com.torsania.player.sdk.api;

public class ApiException extends RuntimeException {

    private int errorCode;

    public ApiException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
