/*
 * Named API result codes; getResultCode returns the number given to each constant, for example
 * 101.
 */
package com.torsania.player.sdk.dataRepository.http.entities;

public enum ApiResponseCode {

    /**
     * 播放器未绑定
     */
    UN_BIND_PLAYER(101),

    ;

    private int mCode;

    ApiResponseCode(int code) {
        this.mCode = code;
    }

    public int getResultCode() {
        return mCode;
    }

}
