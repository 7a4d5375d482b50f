package com.torsania.player.sdk.common;

/**
 * Live plan states reported to the server (reportLiveEvent liveStatus).
 */
public enum PlayState {
    START((short) 1),
    PLAYING((short) 2),
    STOP((short) 3);

    private short code;

    PlayState(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
