/*
 * Wakes the thread blocked in MaterialVideoView4UniScreen.prepare once the seek issued after
 * preparation completes, signalling under the view's lock.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final SurfaceCallback callback;

    SeekCompleteListener(SurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        callback.view.lock.lock();
        callback.view.readyCondition.signal();
        callback.view.lock.unlock();
    }
}
