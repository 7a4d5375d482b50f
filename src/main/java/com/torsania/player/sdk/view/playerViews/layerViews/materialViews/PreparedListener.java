/*
 * Sets a newly prepared player's volume from the local player info, then seeks to the start so the
 * seek-complete callback wakes the waiting prepare.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.media.MediaPlayer;

import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.util.Logger;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final SurfaceCallback callback;

    PreparedListener(SurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.d("MaterialVideoView", "mediaPlayer onPrepared: ");
        // With no local player info, the player keeps its default volume.
        if (PlayerInfoManager.getInstance().getLocalPlayerInfo() != null) {
            if (PlayerInfoManager.getInstance().getLocalPlayerInfo().getVolume() > 0) {
                mp.setVolume(1, 1);
            } else {
                mp.setVolume(0, 0);
            }
        }
        mp.seekTo(0);
    }
}
