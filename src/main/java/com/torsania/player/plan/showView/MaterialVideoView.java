/*
 * Plays one video file from a path inside a SurfaceView that fills this FrameLayout. The
 * constructor builds the surface, and the surface's lifecycle drives playback: creation prepares a
 * new MediaPlayer for the stored path, and destruction releases it. Preparation is synchronous
 * through MediaPlayer.prepare, after which the prepared listener attaches the surface and starts
 * playback. Load failures, whether thrown or reported by the player, show a short toast and set
 * the error flag.
 */
package com.torsania.player.plan.showView;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torsania.player.sdk.util.Logger;

public class MaterialVideoView extends FrameLayout {

    /**
     * Cleared at the start of each prepareVideo call, and set when preparation throws or the
     * player reports an error.
     */
    private boolean errorOccurred;
    private MediaPlayer mediaPlayer;
    private String resourcePath;
    private SurfaceView surfaceView;

    private Context context;
    /**
     * True between surfaceCreated and surfaceDestroyed, so it records whether the surface
     * currently exists.
     */
    private boolean surfaceReady;
    private MediaPlayer oldMediaPlayer = null;

    public MaterialVideoView(Context context) {
        super(context);
        this.context = context;
        initSurfaceView();
    }

    /**
     * Only stores the path. Playback of it starts at the next surfaceCreated, so set it before the
     * view's surface is created, or call prepareVideo directly.
     */
    public void setResourcePath(String path) {
        Logger.d("MaterialVideoView", "setResourcePath:");
        this.resourcePath = path;
    }

    private void initSurfaceView() {
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Logger.d("MaterialVideoView", "surfaceChanged: ");
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Logger.d("MaterialVideoView", "surfaceCreated: ");
                // Each new surface, for example after the view is attached again, prepares the
                // stored path again from the beginning.
                surfaceReady = true;
                prepareVideo(resourcePath);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Logger.d("MaterialVideoView", "surfaceDestroyed: ");
                surfaceReady = false;
                // The player draws into this surface, so it is released when the surface goes
                // away; the next surfaceCreated makes a fresh one.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (oldMediaPlayer != null) {
                    // release the previous player with a short delay, off the UI thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (oldMediaPlayer != null) {
                                oldMediaPlayer.release();
                                oldMediaPlayer = null;
                                Logger.d("MaterialVideoView", "run: release old player");
                            }

                        }
                    }).start();
                }
            }
        });
        // The surface callbacks above fire only once this child is attached to a window, so
        // nothing plays before then.
        addView(surfaceView);
        Logger.d("MaterialVideoView", "initSurfaceView: add a surfaceView");
    }

    /**
     * Replaces any current player with a new one for path and blocks the calling thread until
     * preparation finishes or fails. The callback above calls it from surfaceCreated on the main
     * thread.
     */
    public void prepareVideo(String path) {
        errorOccurred = false;
        try {
            // An earlier player is reset and released first, so at most one player is held in this
            // field at a time.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    Logger.d("MaterialVideoView", "onPrepared: ");
                    // The display is attached here, after preparation, using this view's own
                    // holder.
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mp.start();
                }
            });

            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(final MediaPlayer mp, int what, int extra) {

                    return false;
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.e("MaterialVideoView", "onError: ");

                    Toast.makeText(context, "视频加载出错！", Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so the player does not go on to
                    // call a completion listener. The toast shows on every error, while the flag
                    // only records that one happened.
                    if (errorOccurred) {
                        return true;
                    }
                    errorOccurred = true;
                    return true;
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Logger.d("MaterialVideoView", "onBufferingUpdate: " + percent);
                }
            });
            // Synchronous: it returns only once the player is prepared or has thrown, and the
            // prepared listener set above then starts playback.
            mediaPlayer.prepare();
        } catch (Exception exception) {
            // Reached when setDataSource or prepare throws, for example when the path cannot be
            // opened. The player stays assigned until the next prepareVideo or surfaceDestroyed
            // releases it.
            Logger.e("MaterialVideoView", "letMediaPlayerPrepareVideo: ", exception);
            errorOccurred = true;
            Toast.makeText(context, "视频加载出错！", Toast.LENGTH_SHORT).show();
        }
    }
}
