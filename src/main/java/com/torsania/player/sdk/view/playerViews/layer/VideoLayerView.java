/*
 * Plays the video from a layer's first material with IjkMediaPlayer on a SurfaceView. A cover
 * image stays visible until the player has prepared the video. start notifies the loaded listener,
 * loads the cover and then calls stop, which does the actual (re)preparation. stop does nothing
 * when the same URL is already loaded. On a player error the loaded URL is cleared and stop runs
 * again after five seconds. Once prepared, the surface is resized to fit the layer, or the ad size
 * from PlayerController when there is no layer.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.R;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.menu.PlayObj;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.view.ActionListener;

import java.io.IOException;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoLayerView extends FrameLayout implements LayerView {

    private static final String TAG = "MaterialLiveVideo";
    private IMediaPlayer mediaPlayer;
    /**
     * Captured when the surface is created, and then handed to the player as its display.
     */
    private SurfaceHolder surfaceHolder;
    private String videoUrl;
    private ImageView coverView;
    private String coverImage;
    private Context context;

    private Layer layer;

    private IMediaPlayer.OnPreparedListener preparedListener;
    private ActionListener layerLoadedListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    /**
     * The URL last given to the player. While it equals videoUrl, stop returns at once; clearing
     * it lets the next stop prepare the player again.
     */
    private String playingUrl;

    public VideoLayerView(Context context, Layer layer) {
        super(context);
        this.context = context;
        this.layer = layer;
        setBackgroundColor(Color.BLACK);
        initPlayer();
    }

    private SurfaceView surfaceView;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view's own measured size is replaced by the layer's width and height in pixels; with
        // no layer, the measured size is kept.
        if (layer != null) {
            setMeasuredDimension(layer.getWidth(), layer.getHeight());
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {
        // The pending retry is removed first, so a retry queued by an error cannot call stop on a
        // released player.
        removeCallbacks(retryRunnable);
        videoUrl = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
            mediaPlayer.release();
        }
        if (coverView != null) {
            coverView = null;
        }
    }

    @Override
    public void setLayerLoadedListener(ActionListener listener) {
        layerLoadedListener = listener;
    }

    @Override
    public ScreenType getScreenType() {
        return null;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void clearPlayingUrl () {
        playingUrl = null;
    }

    public void initPlayer() {
        // One player is created per view and reused across URLs; stop resets it before each new
        // data source.
        mediaPlayer = new IjkMediaPlayer();
        surfaceView = new SurfaceView(context);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        surfaceView.setLayoutParams(p);
        // The surface stays hidden until onPrepared, so the cover image shows while the video
        // loads.
        surfaceView.setVisibility(INVISIBLE);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                // The display is attached whenever the surface is created. If the surface is
                // created after the data source is set, the player gets its display then.
                mediaPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        addView(surfaceView);
    }

    @Override
    public void start(long playId) {
        // The listener is notified before the cover and the video are loaded.
        if (layerLoadedListener != null) {
            layerLoadedListener.onAction();
        }
        loadCover(null);
        stop();
    }

    public void loadCover(final PlayObj playObj) {
        // Only the first item is used, so an empty or null item list throws here. The cover view
        // is created and added once, then reused by later calls.
        List<MaterialItem> itemList = layer.getItemList();
        videoUrl = itemList.get(0).getMatUrl();
        coverImage = itemList.get(0).getCoverImage();
        if (coverView == null) {
            coverView = new ImageView(context);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            coverView.setLayoutParams(p);
            addView(coverView);
        }
        // An empty or null cover URL shows the bundled loading image instead.
        Glide.with(context).load(TextUtils.isEmpty(coverImage) ? R.mipmap.loading: coverImage).into(coverView);
    }

    @Override
    public void stop() {
        // TextUtils.equals also treats two nulls as equal. Example: on the first start playingUrl
        // is null and videoUrl is set, so preparation goes ahead; a second start with the same URL
        // returns here.
        if (TextUtils.equals(videoUrl, playingUrl)) return;
        playingUrl = videoUrl;
        if (surfaceView != null) {
            surfaceView.setVisibility(INVISIBLE);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        coverView.setVisibility(VISIBLE);
        try {
            // reset puts the reused player back into its idle state, which setDataSource needs
            // after an earlier preparation or error.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    surfaceView.setVisibility(VISIBLE);
                    coverView.setVisibility(GONE);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
                    int desWidth, desHeight;
                    // Without a layer, the target box is the ad size from PlayerController.
                    if (layer == null) {
                        desWidth = PlayerController.getInstance().getAdWidth();
                        desHeight = PlayerController.getInstance().getAdHeight();
                    } else {
                        desWidth = layer.getWidth();
                        desHeight = layer.getHeight();
                    }
                    int selfWidth = mp.getVideoWidth();
                    int selfHeight = mp.getVideoHeight();

                    Logger.d(TAG, "video Self size:" + selfWidth + "*" + selfHeight);
                    // scale the video to the layer size, keeping its aspect ratio
                    if (selfWidth > desWidth || selfHeight > desHeight) {
                        float scale = Math.max((float) selfWidth / desWidth, (float) selfHeight / desHeight);
                        selfWidth = (int) Math.ceil(selfWidth / scale);
                        selfHeight = (int) Math.ceil(selfHeight / scale);

                        Logger.d(TAG, "fitted size:" + selfWidth + "*" + selfHeight);
                    } else if (selfWidth < desWidth && selfHeight < desHeight) {
                        float scale = Math.max((float) selfWidth / desWidth, (float) selfHeight / desHeight);
                        selfWidth = (int) Math.ceil(selfWidth / scale);
                        selfHeight = (int) Math.ceil(selfHeight / scale);
                        Logger.i(TAG, "fitted size:" + selfWidth + "*" + selfHeight);
                    }
                    params.width = selfWidth;
                    params.height = selfHeight;
                    params.gravity = Gravity.CENTER;
                    surfaceView.setLayoutParams(params);
                    // The external listener is called only after the surface has been resized and
                    // shown.
                    if (preparedListener != null) {
                        preparedListener.onPrepared(mp);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Clearing playingUrl lets the retry get past stop's early return. Every error
                    // posts one more retry after 5000 ms.
                    clearPlayingUrl();
                    mp.stop();
                    postDelayed(retryRunnable, 5000);
                    if (errorListener != null) {
                        errorListener.onError(mp, what, extra);
                    }
                    // Returning true reports the error as handled to the player.
                    return true;
                }
            });
            mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    if (infoListener != null) {
                        return infoListener.onInfo(mp, what, extra);
                    }
                    // Without an external listener, every info event is reported as handled.
                    return true;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    Logger.d(TAG, "onBufferingUpdate: " + percent);
                }
            });
            mediaPlayer.prepareAsync();
            // The layer is made visible again on each new preparation, even if it was hidden
            // before.
            setVisibility(VISIBLE);
            setFocusable(true);
        } catch (IOException ex) {
            Logger.e(TAG, "playOn: ", ex);
        }
    }

    /**
     * Each run calls stop again, which prepares the same videoUrl once more, because the error
     * handler cleared playingUrl.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };
}
