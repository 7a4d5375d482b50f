/*
 * Plays a video material on a SurfaceView through MediaPlayer, and prepare blocks its caller until
 * the video is ready at its start. prepare posts a new SurfaceView at child index 0 and waits on
 * preparedCondition. When that surface is created, its SurfaceCallback builds a new MediaPlayer,
 * prepares it asynchronously, seeks to 0 and signals once the seek completes, or on a setup
 * exception or playback error. play then starts the player and removes older surfaces, and their
 * destruction releases the displaced player after a delay. A bus subscription keeps the volume in
 * step with PlayerManager until release disposes it.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.adLayerViews;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torsania.player.sdk.common.PlayerInfoEvent;
import com.torsania.player.sdk.manager.PlayerManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.view.MaterialLoadedListener;
import com.torsania.player.sdk.view.playerViews.base.ParentLayerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class MaterialVideoView4UniScreen extends BaseMatLayerView {

  /**
   * The player for the newest surface; each created surface replaces it, and stop and release null
   * it.
   */
  MediaPlayer mediaPlayer;
  ParentLayerView parentLayerView;
  ReentrantLock lock = new ReentrantLock();

  /**
   * Signalled by the surface callbacks to wake prepare; every signal takes lock first.
   */
  Condition preparedCondition = lock.newCondition();
  /**
   * The player displaced by the latest surface, kept until its surface is destroyed or an error
   * occurs, then released.
   */
  MediaPlayer oldMediaPlayer = null;

  Context context;
  private Disposable eventSubscription;
  /**
   * When set, play also stops the previous material view and reports the start to the parent.
   */
  private boolean needStopPreMatViewAtVideoPlay;

  public MaterialVideoView4UniScreen(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    eventSubscription =
        RxBus.getInstance()
            .toObserverable(PlayerInfoEvent.class)
            .subscribe(new Consumer<PlayerInfoEvent>() {
              @Override
              public void accept(PlayerInfoEvent playerInfoEvent) {
                if (playerInfoEvent.getType() == 1
                    && mediaPlayer != null) {
                  // Volume is all or nothing: any positive player volume gives full volume, and
                  // zero or less mutes.
                  if (PlayerManager.getInstance().getPlayerInfo().getVolume() > 0) {
                    mediaPlayer.setVolume(1.0f, 1.0f);
                  } else {
                    mediaPlayer.setVolume(0.0f, 0.0f);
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

  private void init() {}

  public boolean getNeedStopPreMatViewAtVideoPlay() {
    return needStopPreMatViewAtVideoPlay;
  }

  public ParentLayerView getParentLayerView() {
    return parentLayerView;
  }

  @Override
  public void setOnMaterialLoadedListener(MaterialLoadedListener listener) {}

  @Override
  public void setParentLayerView(ParentLayerView playerView) {
    this.parentLayerView = playerView;
  }

  @Override
  public void setStopPreMatViewAtVideoPlay(boolean needStopPreMatViewAtVideoPlay) {
    this.needStopPreMatViewAtVideoPlay = needStopPreMatViewAtVideoPlay;
  }

  @Override
  public void play() {
    try {
      Logger.d("MaterialVideoView", "on playOn: ");
      mediaPlayer.start();
      // Keep only the newest surface view, which sits at index 0.
      while (getChildCount() > 1) {
        // Removing an older SurfaceView destroys its surface, which schedules release of the
        // displaced player.
        removeViewAt(getChildCount() - 1);
      }
      if (needStopPreMatViewAtVideoPlay) {
        // The flag assumes the parent is an AdLayerView; otherwise the cast throws and the catch
        // below only logs it.
        AdLayerView parentPlayerView = (AdLayerView) parentLayerView;
        parentPlayerView.stopPreMatView();
        parentLayerView.onMatPlayStarted();
      }
    } catch (Exception e) {
      Logger.e("MaterialVideoView", "on playOn: ", e);
    }
  }

  private class SurfaceCallback implements SurfaceHolder.Callback {

    private final String path;
    /**
     * Each prepare call gets its own callback, so the parent hears about at most one error per
     * prepared video.
     */
    boolean errorHandled;

    SurfaceCallback(String path) {
      this.path = path;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      Log.d("MaterialVideoView", " surfaceChanged: ");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
      Log.d("MaterialVideoView", "video1 surfaceCreated: ");
      try {
        if (mediaPlayer != null) {
          // The displaced player is kept, not released, so the older surface can keep showing it
          // until play removes that surface.
          oldMediaPlayer = mediaPlayer;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setDataSource(path);
        mediaPlayer.setDisplay(holder);
        mediaPlayer.setOnPreparedListener(new PreparedListener());
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener());
        mediaPlayer.setOnInfoListener(
            new MediaPlayer.OnInfoListener() {
              @Override
              public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (MediaPlayer.MEDIA_INFO_RENDERING_START == what) {
                  Logger.d("MaterialVideoView", "mediaPlayer onInfo: render start");
                }
                return false;
              }
            });
        mediaPlayer.setOnErrorListener(new ErrorListener());
        // Returns at once, and PreparedListener continues the chain when preparation completes.
        mediaPlayer.prepareAsync();
      } catch (Exception e) {
        Logger.e("MaterialVideoView", "surfaceCreated: ", e);
        // Wakes prepare so it does not wait forever when setup fails.
        lock.lock();
        preparedCondition.signal();
        lock.unlock();
      }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
      Log.d("MaterialVideoView", " surfaceDestroyed: ");
      if (oldMediaPlayer != null) {
        new Thread(new ReleaseOldPlayerTask()).start();
      }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
      @Override
      public void onPrepared(MediaPlayer mp) {
        Logger.d("MaterialVideoView", "mediaPlayer onPrepared: ");
        if (PlayerManager.getInstance().getPlayerInfo() != null) {
          if (PlayerManager.getInstance().getPlayerInfo().getVolume() > 0) {
            mp.setVolume(1.0f, 1.0f);
          } else {
            mp.setVolume(0.0f, 0.0f);
          }
        }
        // prepare is signalled from onSeekComplete, so it returns only once the player sits at
        // position 0.
        mediaPlayer.seekTo(0);
      }
    }

    class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
      @Override
      public void onSeekComplete(MediaPlayer mp) {
        lock.lock();
        preparedCondition.signal();
        lock.unlock();
      }
    }

    class ErrorListener implements MediaPlayer.OnErrorListener {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.e("MaterialVideoView", "mediaPlayer onError: ");
        Toast.makeText(context, "视频加载出错！", Toast.LENGTH_SHORT).show();
        // MediaPlayer may report further errors, and only the first notifies the parent and wakes
        // prepare. Returning true marks the error handled, so the completion listener is not
        // invoked.
        if (errorHandled) {
          return true;
        }
        errorHandled = true;
        if (parentLayerView != null) {
          parentLayerView.onMaterialError();
        }
        lock.lock();
        preparedCondition.signal();
        lock.unlock();
        if (oldMediaPlayer != null) {
          oldMediaPlayer.release();
          oldMediaPlayer = null;
        }
        return true;
      }
    }

    class ReleaseOldPlayerTask implements Runnable {
      /**
       * Captured when surfaceDestroyed builds the task, so a later displaced player does not
       * change which one this task releases.
       */
      private final MediaPlayer player = oldMediaPlayer;

      @Override
      public void run() {
        try {
          // Waits 1500 ms before releasing, and an interrupt only cuts the wait short.
          Thread.sleep(1500);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        if (player != null) {
          player.release();
          // Clears the field only if no newer player has been displaced in the meantime.
          if (oldMediaPlayer == player) {
            oldMediaPlayer = null;
          }
          Logger.d("MaterialVideoView", "run: release old player");
        }
      }
    }
  }

  @Override
  public void stop() {
    Logger.d("MaterialVideoView", "on stop: ");
    // Removing every surface triggers surfaceDestroyed, which can release a displaced player.
    removeAllViews();
    if (mediaPlayer != null) {
      // Unlike release, stop resets before releasing and leaves the volume subscription active.
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public void prepare(String path) {
    Logger.d("MaterialVideoView", "on prepareMat: ");
    {
      Logger.d("MaterialVideoView", "on prepareMat: it's a new path");
      lock.lock();
      try {
        SurfaceView surfaceView = new SurfaceView(getContext());
        // A fresh callback per call carries this path and its own error flag.
        surfaceView.getHolder().addCallback(new MaterialVideoView4UniScreen.SurfaceCallback(path));
        // -1 by -1 is MATCH_PARENT in both directions, so the surface fills this view.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // Added through post so the view is attached on the UI thread. The surface callbacks also
        // arrive on that thread, so prepare must run off it or the signal never comes.
        post(
            new Runnable() {
              @Override
              public void run() {
                addView(surfaceView, 0, layoutParams);
              }
            });
        Logger.d("MaterialVideoView", "prepareMat: add a surfaceView");
        Logger.d("MaterialVideoView", "prepareMat: wait surface create and video prepared");
        // Signalled once the player has seeked to the start, or on a playback error.
        preparedCondition.await();
        Logger.d("MaterialVideoView", "prepareMat: completed");
      } catch (Exception e) {
        Logger.e("MaterialVideoView", "prepareMat Error: ", e);
      } finally {
        lock.unlock();
      }
    }
  }

  @Override
  public void release() {
    Logger.d("MaterialVideoView", "on release: ");
    if (mediaPlayer != null) {
      mediaPlayer.release();
      Logger.d("MaterialVideoView", "MatVideoView release: ");
      mediaPlayer = null;
    }
    if (eventSubscription != null && !eventSubscription.isDisposed()) {
      // Once disposed, volume events no longer reach this view, so release ends its use.
      eventSubscription.dispose();
    }
  }
}
