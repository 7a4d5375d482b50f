package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import com.torsania.player.sdk.util.Logger;

class ReleaseOldPlayerTask implements Runnable {
    final SurfaceCallback callback;

    ReleaseOldPlayerTask(SurfaceCallback callback) {
        this.callback = callback;
    }

    /**
     * Waits 1.5 s before releasing the parked player, or less if interrupted. The field is checked
     * again because ErrorListener may already have released it.
     */
    @Override
    public void run() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (callback.view.oldMediaPlayer != null) {
            callback.view.oldMediaPlayer.release();
            callback.view.oldMediaPlayer = null;
            Logger.d("MaterialVideoView", "run: release old player");
        }
    }
}
