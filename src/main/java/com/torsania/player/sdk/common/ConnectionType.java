package com.torsania.player.sdk.common;

/**
 * Kind of the active connection (reported as netType and commType).
 */
public enum ConnectionType {
    UNKNOWN(0),
    WIFI(1),
    NETWORK_2G(2),
    NETWORK_3G(3),
    NETWORK_4G(4),
    ETHERNET(5);

    private int code;

    ConnectionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
