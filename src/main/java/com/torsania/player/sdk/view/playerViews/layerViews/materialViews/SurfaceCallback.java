/*
 * Builds and prepares a MediaPlayer for one path once its SurfaceView's surface exists, and wires
 * the listeners that complete the handshake with the waiting prepare. When the surface is
 * destroyed, it hands any parked old player to a background thread for delayed release.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.torsania.player.sdk.util.Logger;

class SurfaceCallback implements SurfaceHolder.Callback {
    final MaterialVideoView4UniScreen view;
    final String path;
    /**
     * Shared with ErrorListener, so only the first error for this surface runs its recovery.
     */
    boolean errorHandled = false;

    SurfaceCallback(MaterialVideoView4UniScreen view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d("MaterialVideoView", " surfaceChanged: ");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d("MaterialVideoView", "video1 surfaceCreated: ");
        try {
            // The previous player is parked in oldMediaPlayer, not released here;
            // ReleaseOldPlayerTask or ErrorListener releases it later. One parked earlier is
            // released first.
            if (view.mediaPlayer != null) {
                // Releasing the earlier parked player first keeps at most one player parked at a
                // time, since there is a single field for it.
                if (view.oldMediaPlayer != null) {
                    view.oldMediaPlayer.release();
                }
                view.oldMediaPlayer = view.mediaPlayer;
            }
            view.mediaPlayer = new MediaPlayer();
            view.mediaPlayer.reset();
            view.mediaPlayer.setDataSource(path);
            view.mediaPlayer.setDisplay(holder);
            view.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            view.mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
            view.mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    //这里用于判断视频是否开始渲染
                    if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                        Logger.d("MaterialVideoView", "mediaPlayer onInfo: render start");
                    }
                    return false;
                }
            });
            view.mediaPlayer.setOnErrorListener(new ErrorListener(this));
            // Preparation is asynchronous, so the rest continues in PreparedListener and then
            // SeekCompleteListener or ErrorListener.
            view.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.e("MaterialVideoView", "surfaceCreated: ", e);
            // A failure during setup still signals, so prepare stops waiting instead of blocking
            // forever.
            view.lock.lock();
            view.readyCondition.signal();
            view.lock.unlock();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d("MaterialVideoView", " surfaceDestroyed: ");
        if (view.oldMediaPlayer != null) {
            // ReleaseOldPlayerTask captures the parked player now and releases it after a delay on
            // its own thread, which keeps the sleep off the main thread.
            new Thread(new ReleaseOldPlayerTask(this)).start();
        }
    }
}
