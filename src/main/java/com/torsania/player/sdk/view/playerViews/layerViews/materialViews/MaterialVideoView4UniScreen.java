/*
 * Plays one video material on a new SurfaceView for each prepare call. prepare holds lock, posts
 * the surface onto the main thread and waits on readyCondition. Once the surface exists,
 * SurfaceCallback builds a MediaPlayer, and the seek-complete, error or setup-failure path signals
 * the condition so prepare can return. play starts the player and drops older surfaces. An RxBus
 * subscription keeps the volume in step with player info until release.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.torsania.player.sdk.common.PlayerInfoEvent;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;
import com.torsania.player.sdk.view.playerViews.layer.LayerView;
import com.torsania.player.sdk.view.playerViews.layer.UniScreenAdLayerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class MaterialVideoView4UniScreen extends BaseMaterialView {
    MediaPlayer mediaPlayer;
    ReentrantLock lock = new ReentrantLock();
    /**
     * SeekCompleteListener, ErrorListener and the failure path in SurfaceCallback signal this, and
     * each takes lock first, as Condition requires.
     */
    Condition readyCondition = lock.newCondition();
    MediaPlayer oldMediaPlayer = null;
    Context context;
    LayerView parentLayerView;
    private boolean needStopPreMatViewAtVideoPlay;
    private Disposable disposable;

    public boolean getNeedStopPreMatViewAtVideoPlay() {
        return needStopPreMatViewAtVideoPlay;
    }

    public MaterialVideoView4UniScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        disposable = RxBus.getInstance().toObserverable(PlayerInfoEvent.class)
                .subscribe(new Consumer<PlayerInfoEvent>() {
                    @Override
                    public void accept(PlayerInfoEvent playerInfoEvent) {
                        // A type 1 event reapplies the volume to the current player: full when the
                        // stored volume is above 0, muted otherwise.
                        if (playerInfoEvent.getType() == 1) {
                            if (mediaPlayer != null) {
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
        init();

    }

    private void init() {


    }

    public LayerView getParentLayerView() {
        return parentLayerView;
    }

    @Override
    public void release() {
        Logger.d("MaterialVideoView", "on release: ");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            Logger.d("MaterialVideoView", "MatVideoView release: ");
            mediaPlayer = null;
        }
        // After this, volume events are no longer applied, and nothing in this class subscribes
        // again.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }


    }

    @Override
    public void setParentLayerView(AdLayerView layView) {
        this.parentLayerView = layView;
    }

    /**
     * Stores the value in this class's own field, which play reads; the base field and its getter
     * stay unchanged.
     */
    @Override
    public void setStopPreMatViewAtVideoPlay(boolean stopPreMatViewAtVideoPlay) {
        this.needStopPreMatViewAtVideoPlay = stopPreMatViewAtVideoPlay;
    }

    public void setParentLayerView(LayerView layerView) {
        this.parentLayerView = layerView;
    }

    @Override
    public void prepare(String matMd5) {
        Logger.d("MaterialVideoView", "on prepareMat: ");
        final String sourcePath = matMd5;
        {
            Logger.d("MaterialVideoView", "on prepareMat: it's a new path");
            // The lock is held from before the post until await releases it, so no signal can fire
            // before this thread is waiting. Because the surface is added by a post to the main
            // thread, calling prepare on the main thread would block it forever.
            lock.lock();
            try {
                final SurfaceView surfaceView = new SurfaceView(getContext());
                final SurfaceHolder surface = surfaceView.getHolder();
                surface.addCallback(new SurfaceCallback(this, sourcePath));
                final LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Index 0 puts the newest surface first, which play relies on when it
                        // removes the rest.
                        addView(surfaceView, 0, params);
                    }
                });
                Logger.d("MaterialVideoView", "prepareMat: add a surfaceView");
                Logger.d("MaterialVideoView", "prepareMat: wait surface create and video prepared");
                readyCondition.await();
                Logger.d("MaterialVideoView", "prepareMat: completed");
            } catch (Exception e) {
                Logger.e("MaterialVideoView", "prepareMat Error: ", e);
            } finally {
                lock.unlock();
            }
        }

    }

    @Override
    public void play() {
        try {
            Logger.d("MaterialVideoView", "on playOn: ");

            // Without a successful prepare, mediaPlayer is null here, and the exception is caught
            // and logged below.
            mediaPlayer.start();
            //remove surfaces
            while (getChildCount() > 1) {
                // Children at higher indices are older surfaces. With children [new, old], the old
                // one is removed, which destroys its surface and lets its callback schedule
                // release of the parked player.
                removeViewAt(getChildCount() - 1);
            }
            // This needs parentLayerView to be a UniScreenAdLayerView; otherwise the cast throws,
            // the catch logs it and pause is not called.
            if (needStopPreMatViewAtVideoPlay) {
                ((UniScreenAdLayerView) parentLayerView).refreshContainer();
                parentLayerView.pause();
            }


        } catch (Exception e) {
            Logger.e("MaterialVideoView", "on playOn: ", e);
        }
    }

    @Override
    public void stop() {
        Logger.d("MaterialVideoView", "on stop: ");
        // Removing the surfaces triggers their surfaceDestroyed callbacks, which deal with a
        // parked old player; only the current player is released here.
        removeAllViews();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    public void setOnMaterialLoadedListener(Dismissible listener) {

    }
}
