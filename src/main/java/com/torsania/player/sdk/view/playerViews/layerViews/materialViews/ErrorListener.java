/*
 * Handles a MediaPlayer error for one SurfaceCallback by showing a short toast. On the first error
 * only, it also resumes the parent layer, wakes the thread blocked in prepare and releases any
 * parked old player.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.torsania.player.sdk.util.Logger;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final SurfaceCallback callback;

    ErrorListener(SurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.e("MaterialVideoView", "mediaPlayer onError: ");
        Toast.makeText(callback.view.context, "视频加载出错！", Toast.LENGTH_SHORT).show();
        // errorHandled lives on the callback, so later errors from the same prepare only log and
        // show the toast again.
        if (callback.errorHandled) {
            return true;
        }
        callback.errorHandled = true;
        if (callback.view.parentLayerView != null) {
            callback.view.parentLayerView.resume();
        }
        callback.view.lock.lock();
        callback.view.readyCondition.signal();
        callback.view.lock.unlock();
        if (callback.view.oldMediaPlayer != null) {
            callback.view.oldMediaPlayer.release();
            callback.view.oldMediaPlayer = null;
        }
        return true;
    }
}
