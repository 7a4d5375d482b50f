/*
 * Plays a local video material with Android's MediaPlayer on a SurfaceView and works with the
 * parent layer: the previous material is stopped once this one starts, or resumed if it fails.
 * prepare only stores the path; creating the surface calls letMediaPlayerPrepareVideo, which
 * builds a new player, prepares it synchronously and starts playback in onPrepared. Volume follows
 * the local player info both at preparation and on each type 1 PlayerInfoEvent from the bus.
 * Preparation and playback errors go through onFirstError, which acts once per preparation. stop
 * hides the view and releases the player one second later; release frees it at once and ends the
 * bus subscription.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.PlayerInfoEvent;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;
import com.torsania.player.sdk.view.playerViews.layer.LayerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MaterialVideoView extends BaseMaterialView {

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {

    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {

    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {

    }

    /**
     * Current player; every surface creation releases it and builds a new one.
     */
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    /**
     * Reset at the start of each preparation so that onFirstError acts only once for it.
     */
    private boolean errorOccurred = false;
    private LayerView parentLayerView;
    private Dismissible loadedListener;
    private String resourcePath;
    private Context context;
    private Disposable eventSubscription;
    private MediaPlayer oldMediaPlayer = null;
    private boolean surfaceReady;
    /**
     * When true, the parent layer is paused after the first frame renders or after the first
     * error.
     */
    private boolean stopPreMatViewAtVideoPlay2;

    public MaterialVideoView(Context context) {
        super(context);
        this.context = context;

        eventSubscription = RxBus.getInstance().toObserverable(PlayerInfoEvent.class)
                .subscribe(new Consumer<PlayerInfoEvent>() {
                    @Override
                    public void accept(PlayerInfoEvent playerInfoEvent) {
                        if (playerInfoEvent.getType() == 1) {
                            if (mediaPlayer != null) {
                                // Volume is all or nothing: any positive local volume plays at
                                // full level, anything else mutes.
                                if (PlayerInfoManager.getInstance().getLocalPlayerInfo().getVolume() > 0) {
                                    mediaPlayer.setVolume(1, 1);
                                } else {
                                    mediaPlayer.setVolume(0, 0);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("MaterialVideoView", "accept: ", throwable);
                    }
                });

        initSurfaceView();
    }

    public boolean getNeedStopPreMatViewAtVideoPlay() {
        return stopPreMatViewAtVideoPlay2;
    }

    public LayerView getParentLayerView() {
        return parentLayerView;
    }

    /**
     * The bus subscription is disposed and never recreated, so after release volume changes are no
     * longer applied.
     */
    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            Logger.d("MaterialVideoView", "MatVideoView release: ");
            mediaPlayer = null;
        }
        resourcePath = null;
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }
    }

    @Override
    public void setOnMaterialLoadedListener(Dismissible listener) {
        loadedListener = listener;
    }

    @Override
    public void setParentLayerView(AdLayerView layer) {
        parentLayerView = layer;
    }

    @Override
    public void setStopPreMatViewAtVideoPlay(boolean s) {
        stopPreMatViewAtVideoPlay2 = s;
    }

    private void initSurfaceView() {
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {//回调接口

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                Logger.d("MaterialVideoView", "surfaceCreated: ");
                // Every surface creation starts a new preparation with whatever resourcePath
                // holds, so prepare must run before the surface exists. The controller flag
                // decides whether the parent layer stops on prepare or on the first rendered
                // frame.
                surfaceReady = true;
                letMediaPlayerPrepareVideo(resourcePath, PlayerController.getInstance().isUseCompatVideoView());
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                Logger.d("MaterialVideoView", "surfaceChanged: ");

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                Logger.d("MaterialVideoView", "surfaceDestroyed: ");
                // The current mediaPlayer is not released here; only oldMediaPlayer is, after a
                // delay.
                surfaceReady = false;

                if (oldMediaPlayer != null) {
                    // A plain background thread waits 500 ms, then releases oldMediaPlayer if it
                    // is still set.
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
        // The surface is added in the constructor, so its creation, and with it video preparation,
        // follows once the view is attached and shown.
        addView(surfaceView);
        Logger.d("MaterialVideoView", "initSurfaceView: add a surfaceView");
    }

    public void setSurfaceOnTop() {
        surfaceView.setZOrderOnTop(true);
    }

    @Override
    public void prepare(String resourcePath) {
        Logger.d("MaterialVideoView", "setResourcePath:");
        this.resourcePath = resourcePath;
    }

    @Override
    public void play() {
        try {
            Logger.d("MaterialVideoView", "playOn: ");
        } catch (Exception e) {
            Logger.e("MaterialVideoView", "playOn: " + e.getMessage());
        }
    }

    public void letMediaPlayerPrepareVideo(String resourcePath, boolean stopPreMatViewAtVideoPlay) {
        // A new preparation may report its own first error, even if an earlier one already failed.
        errorOccurred = false;
        try {
            if (mediaPlayer != null) {
                // Any earlier player is reset and released before it is replaced, so only one
                // MediaPlayer is held in the field.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(resourcePath);//存放的是素材播放路径
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Logger.d("MaterialVideoView", "onPrepared: ");
                    if (PlayerInfoManager.getInstance().getLocalPlayerInfo().getVolume() > 0)
                        mediaPlayer.setVolume(1, 1);
                    else
                        mediaPlayer.setVolume(0, 0);

                    // parentLayerView is used without a null check here and in the stop calls
                    // below, so setParentLayerView must run before the surface is created.
                    // Emergent-screen layers loop the video.
                    if (ScreenType.EMERGENT_SCREEN.equals(parentLayerView.getScreenType())) {
                        mediaPlayer.setLooping(true);
                    }

                    MaterialVideoView.this.mediaPlayer.setDisplay(surfaceView.getHolder());
                    mediaPlayer.start();//开始播放

                    //视频素材已经加载完成，停止展示预视素材
                    //加载完成后关闭上一张
                    if (stopPreMatViewAtVideoPlay) {
                        parentLayerView.stop();
                    }

                }
            });

            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                    if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        if (!stopPreMatViewAtVideoPlay) {
                            parentLayerView.stop();
                        }

                        if (loadedListener != null) {
                            loadedListener.dismiss();
                        }

                        // The separate stored flag pauses the parent layer once this video is on
                        // screen.
                        if (parentLayerView != null && stopPreMatViewAtVideoPlay2) {
                            Logger.d("MaterialVideoView", "onPlayerStateChanged: needStop ");
                            parentLayerView.pause();
                        }
                    }

                    // Returning false tells MediaPlayer the info event was not consumed.
                    return false;
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Logger.e("MaterialVideoView", "onError: ");
                    // The toast appears on every error callback, while onFirstError acts only on
                    // the first one.
                    Toast.makeText(context, "视频加载出错！", Toast.LENGTH_SHORT).show();
                    onFirstError();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call a completion listener.
                    return true;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    Logger.d("MaterialVideoView", "onBufferingUpdate: " + i);
                }
            });
            // prepare() blocks until the source is ready and throws on failure. A failure lands in
            // the catch below, which drops the player and handles it like a player error.
            mediaPlayer.prepare();//播放器进入预播放进度
        } catch (Exception e) {
            Logger.e("MaterialVideoView", "letMediaPlayerPrepareVideo: ", e);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            onFirstError();
        }
    }

    /**
     * Runs once per preparation: resumes the parent layer so the previous material keeps playing,
     * dismisses the loaded listener, then pauses the parent if the stored flag is set, so with
     * that flag true the parent ends up resumed and then paused.
     */
    private void onFirstError() {
        if (errorOccurred) {
            return;
        }

        errorOccurred = true;

        //加载视频错误，让当前视频层停止，让上一次视频继续播放
        if (parentLayerView != null) {
            parentLayerView.resume();
        }
        if (loadedListener != null) {
            loadedListener.dismiss();
        }
        if (parentLayerView != null && stopPreMatViewAtVideoPlay2) {
            Logger.d("MaterialVideoView", "onPlayerStateChanged: needStop ");
            parentLayerView.pause();
        }
    }


    @Override
    public void stop() {
        // Hidden at once; the player and surface are only cleaned up one second later on the UI
        // thread, while resourcePath is cleared straight away.
        setVisibility(INVISIBLE);

        // release the player with a delay
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes the SurfaceView added in the constructor, which triggers
                // surfaceDestroyed; initSurfaceView runs only from the constructor.
                removeAllViews();
                Logger.d("MaterialVideoView", "stopOff: ");
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }, 1000);
        this.resourcePath = null;
        Logger.d("MaterialVideoView", "delay stopOff: ");
    }
}
