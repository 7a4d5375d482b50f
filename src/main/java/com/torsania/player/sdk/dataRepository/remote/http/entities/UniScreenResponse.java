package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * Reply of a joined-screen peer's routes (no envelope data).
 */
public class UniScreenResponse {
    private int code;

    private String message;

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
}
