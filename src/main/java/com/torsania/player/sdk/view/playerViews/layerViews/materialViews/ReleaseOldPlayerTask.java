package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.media.MediaPlayer;

import com.torsania.player.sdk.util.Logger;

class ReleaseOldPlayerTask implements Runnable {
    final SurfaceCallback callback;
    private final MediaPlayer player;

    ReleaseOldPlayerTask(SurfaceCallback callback) {
        this.callback = callback;
        this.player = callback.view.oldMediaPlayer;
    }

    /**
     * Waits 1.5 s before releasing the player parked when the task was made, or less if
     * interrupted. The field is cleared only while it still holds that player.
     */
    @Override
    public void run() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (player != null) {
            player.release();
            if (callback.view.oldMediaPlayer == player) {
                callback.view.oldMediaPlayer = null;
            }
            Logger.d("MaterialVideoView", "run: release old player");
        }

    }
}
