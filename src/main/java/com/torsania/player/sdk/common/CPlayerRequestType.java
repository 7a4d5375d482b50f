package com.torsania.player.sdk.common;

/**
 * Which servers the player talks to.
 */
public enum CPlayerRequestType {
    OFFICIAL,
    TEST,
    DEMO
}
