package com.torsania.player.sdk;

/**
 * Told when the player starts playing (bound and in service).
 */
public interface StartPlayListener {
    void onStartPlay();
}
