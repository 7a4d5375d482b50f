package com.torsania.player.sdk;

/**
 * Told when the server does not know this player, or could not tell.
 */
public interface UnbindListener {
    void onUnbound();

    void onUnbindFailed(String message);
}
