/*
 * Maps a named API result to its number; the sole constant carries 101.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

public enum ApiResponseCode {
    UN_BIND_PLAYER(101);

    private int mCode;
    ApiResponseCode(int code) {
        this.mCode = code;
    }

    public int getResultCode() {
        return mCode;
    }
}
