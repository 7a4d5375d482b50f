package com.torsania.player.sdk.common;

/**
 * Sent on RxBus when the player info changes; type 1: a new player info was stored.
 */
public class PlayerInfoEvent {
    private int type;

    public PlayerInfoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
