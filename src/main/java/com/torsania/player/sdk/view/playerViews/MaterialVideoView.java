/*
 * Plays one video file full-size on a SurfaceView inside this FrameLayout. setRes only stores a
 * path under the reserve image directory, and nothing plays until the surface is created. At that
 * point prepareVideo builds a fresh MediaPlayer for that path, and its prepared callback attaches
 * the surface and starts playback. Destroying the surface releases the player, so a recreated
 * surface prepares the same file again from the start. The end of playback is passed on to the
 * listener given to setOnCompletionListener.
 */
package com.torsania.player.sdk.view.playerViews;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import java.io.File;

public class MaterialVideoView extends FrameLayout {
    private static final String TAG = "MaterialVideoView";
    private SurfaceView surfaceView;
    /**
     * Cleared at the start of every prepareVideo call and set by the first error reported for that
     * player.
     */
    private boolean hasError = false;
    private String videoPath;
    private MediaPlayer mediaPlayer;
    /**
     * Tracks whether the surface exists: set in surfaceCreated and cleared in surfaceDestroyed.
     */
    private boolean surfaceReady;
    private MediaPlayer.OnCompletionListener completionListener;
    private Context context;

    public MaterialVideoView(Context context) {
        super(context);
        this.context = context;
        initSurfaceView();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Call this before the surface is created, because surfaceCreated prepares whatever videoPath
     * holds at that moment; a null path makes setDataSource throw, which prepareVideo catches and
     * logs.
     */
    public void setRes(String file) {
        Logger.d(TAG, "setResourcePath:");
        String fullPath = new File(TorsaNiaFileUtil.getReserveImagePath(), file).getAbsolutePath();
        videoPath = fullPath;
    }

    private void initSurfaceView() {
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Logger.d(TAG, "surfaceCreated: ");
                surfaceReady = true;
                prepareVideo(videoPath);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Logger.d(TAG, "surfaceChanged: ");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Logger.d(TAG, "surfaceDestroyed: ");
                surfaceReady = false;
                if (mediaPlayer != null) {
                    // Nulling the field after release keeps prepareVideo from resetting a player
                    // that is already released.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        addView(surfaceView);
        Logger.d(TAG, "initSurfaceView: add a surfaceView");
    }

    public void prepareVideo(String path) {
        hasError = false;
        try {
            // The previous player is reset and released first, so at most one MediaPlayer is held
            // at a time.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Logger.d(TAG, "onPrepared: ");
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mp.start();
                }
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.e(TAG, "onError: ");
                    Toast.makeText(context, "视频加载出错！", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener; the toast appears for every error.
                    if (hasError) return true;
                    hasError = true;
                    return true;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Logger.d(TAG, "onBufferingUpdate: " + percent);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (completionListener != null) completionListener.onCompletion(mp);
                }
            });

            // Synchronous prepare blocks the calling thread until the file is ready; a bad path or
            // file makes it throw, and the catch only logs, so nothing plays.
            mediaPlayer.prepare();
        } catch (Exception e) {
            Logger.e(TAG, "letMediaPlayerPrepareVideo: ", e);
        }
    }
}
