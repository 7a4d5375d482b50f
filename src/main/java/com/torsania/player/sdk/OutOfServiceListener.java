package com.torsania.player.sdk;

/**
 * Told when the player's service has expired or was never opened.
 */
public interface OutOfServiceListener {
    void onOutOfService();
}
