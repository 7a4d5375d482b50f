/*
 * Kinds of network interface, each with the integer code reported for it; UNKNOWN carries code 0.
 */
package com.torsania.player.sdk.common;

/**
 * Kind of a network interface (NetWork.type).
 */
public enum NetworkType {
    WIFI(1),
    MOBILE(2),
    VPN(3),
    ETHERNET(4),
    UNKNOWN(0);

    private int code;

    NetworkType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
