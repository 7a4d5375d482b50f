/*
 * Plays a network stream through an IjkMediaPlayer drawn on a full-size SurfaceView, with an
 * animated loading image centred above it. prepare only records the URL and dismisses the loaded
 * listener. The player is built when the surface is created: it gets the URL, starts async
 * preparation, receives the listeners stored by the setters and then stops the parent layer. play
 * prepares again on that player, guarded by preparedUrl so the same URL is not prepared twice in a
 * row; stop halts playback and clears that guard, and release frees the player and removes the
 * loading image.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torsania.player.sdk.R;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MaterialStreamView extends FrameLayout implements MaterialView {

    private SurfaceView surfaceView;
    private IMediaPlayer mediaPlayer;
    /**
     * streamUrl is set by prepare; preparedUrl is the URL last handed to the player by play, or
     * null when play should prepare again.
     */
    private String streamUrl, preparedUrl;

    /**
     * These are attached only when surfaceCreated builds a player, so setting them later does not
     * reach an already built player.
     */
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;

    private Context context;
    private ImageView loadingView;
    private AdLayerView parentLayerView;

    private Dismissible loadedListener;


    public MaterialStreamView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * After this, play returns early because the player is null, and hideLoading must not be
     * called because loadingView is null.
     */
    @Override
    public void release() {
        Logger.d("MaterialStreamView", "release: ");

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (loadingView != null) {
            removeView(loadingView);
            loadingView = null;
        }
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public void setOnMaterialLoadedListener(Dismissible listener) {
        loadedListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    public void setParentLayerView(AdLayerView layer) {
        parentLayerView = layer;
    }

    private void initViews() {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {//回调接口
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                Logger.d("MaterialStreamView", "surfaceCreated: ");
                // The surface can be created more than once; any earlier player is released before
                // the new one replaces it.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new IjkMediaPlayer();
                try {
                    mediaPlayer.setDisplay(surfaceHolder);
                    // prepare must have stored streamUrl before the surface is created, since this
                    // reads the field at that moment.
                    mediaPlayer.setDataSource(streamUrl);// 设置视频源
                    mediaPlayer.prepareAsync();// 准备播放

                    if (onPreparedListener != null) {
                        mediaPlayer.setOnPreparedListener(onPreparedListener);
                    }

                    if (onErrorListener != null) {
                        mediaPlayer.setOnErrorListener(onErrorListener);
                    }

                    if (onInfoListener != null) {
                        mediaPlayer.setOnInfoListener(onInfoListener);
                    }

                    setFocusable(true);// 获取焦点
                } catch (IOException e) {
                    Logger.e("MaterialStreamView", "playOn: ", e);
                    if (onErrorListener != null) {
                        // A data-source failure is passed to the same error listener as player
                        // errors, with the unknown and IO error codes.
                        onErrorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
                    }
                }

                //流媒体开始加载以后，停止前一份素材
                if (parentLayerView != null) {
                    // This runs after the try/catch, so the previous material is stopped even when
                    // setting up the stream failed.
                    parentLayerView.stop();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        surfaceView.setLayoutParams(params);
        addView(surfaceView);

        // The loading image stays over the surface until hideLoading or stop hides it.
        loadingView = new ImageView(context);
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        loadingView.setLayoutParams(loadingParams);
        addView(loadingView);
        Glide.with(context)
                .load(R.mipmap.loading)
                .into(loadingView);
    }

    @Override
    public void play() {
        // Prepares streamUrl again on the player built in surfaceCreated (none after release()),
        // and repeated calls with the same URL return early. stop() and clearPreparedUrl() reset
        // the record, so the next play() prepares again.
        if (mediaPlayer == null || TextUtils.equals(streamUrl, preparedUrl)) return;
        // Recorded before preparing so repeat calls return early; the catch clears it so a later
        // play can retry the same URL.
        preparedUrl = streamUrl;
        try {
            // reset returns the player to idle, which setDataSource needs, even if it was playing
            // or stopped.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(streamUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Logger.e("MaterialStreamView", "play: ", e);
            preparedUrl = null;
        }
    }

    /**
     * Uses GONE, while stop uses INVISIBLE; both keep the view attached.
     */
    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    /**
     * Lets the next play prepare the same URL again without going through stop.
     */
    public void clearPreparedUrl() {
        preparedUrl = null;
    }

    /**
     * Restores only the surface hidden by stop; this view's own visibility is left unchanged.
     */
    public void showSurface() {
        if (surfaceView != null) {
            surfaceView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void prepare(String resourcePath) {
        Logger.d("MaterialStreamView", "prepareMat: ");
        this.streamUrl = resourcePath;

        if (loadedListener != null) {
            loadedListener.dismiss();
        }
    }

    /**
     * The player is stopped but kept, so a later play can reset and prepare it again on the same
     * surface.
     */
    @Override
    public void stop() {
        Logger.d("MaterialStreamView", "stopOff: ");

        setVisibility(INVISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(INVISIBLE);
        }
        if (surfaceView != null) {
            surfaceView.setVisibility(INVISIBLE);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        preparedUrl = null;
    }
}
