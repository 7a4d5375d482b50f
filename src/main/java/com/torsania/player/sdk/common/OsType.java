/*
 * Operating system kinds with their reported codes; ANDROID, code 1, is the only member.
 */
package com.torsania.player.sdk.common;

public enum OsType {
    ANDROID(1);

    private int code;

    OsType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
