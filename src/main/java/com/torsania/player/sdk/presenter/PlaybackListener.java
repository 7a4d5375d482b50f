/*
 * Callbacks a playback component implements to receive screen nodes with a duration, node
 * messages, status strings, playing-state changes, stop and release.
 */
package com.torsania.player.sdk.presenter;

import com.torsania.player.sdk.menu.ScreenNode;
import com.torsania.player.sdk.menu.ScreenNodeMessage;

public interface PlaybackListener {
    void release();

    void onNodeMessage(ScreenNodeMessage msg);

    void onScreenNodeChanged(ScreenNode screenNode, long duration);

    @Deprecated
    void onStatusChanged(String url);

    void onPlayingChanged(boolean isPlaying);

    void onStop();
}
