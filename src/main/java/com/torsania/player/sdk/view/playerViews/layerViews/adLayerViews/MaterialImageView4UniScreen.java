/*
 * Shows an image material, loading its bitmap through Glide in prepare and showing it in play. The
 * constructor builds one bitmap RequestBuilder whose listener passes load failures to the
 * LoadFailedListener, so that listener must be set before prepare. prepare blocks its calling
 * thread until the load finishes and stores the result for play, and release clears the last
 * submitted Glide target. stop only logs, so the last image stays on screen.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.adLayerViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.view.MaterialLoadedListener;

import java.util.concurrent.locks.ReentrantLock;

public class MaterialImageView4UniScreen extends ImageView implements MatLayerView {

  private Context context;
  private Bitmap bitmap;

  private String matPath;
  private RequestBuilder<Bitmap> requestBuilder;
  private FutureTarget<Bitmap> futureTarget;
  /**
   * Serializes prepare calls, which share requestBuilder, futureTarget and bitmap.
   */
  private ReentrantLock lock = new ReentrantLock();
  private LoadFailedListener loadFailedListener;

  public MaterialImageView4UniScreen(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.context = context;
    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
    requestBuilder.listener(
        new RequestListener<Bitmap>() {
          @Override
          public boolean onLoadFailed(
              GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            Logger.d("MaterialImageView", "onLoadFailed: ");
            loadFailedListener.onLoadFailed(e);
            // Returning false leaves Glide to finish its normal failure handling.
            return false;
          }

          @Override
          public boolean onResourceReady(
              Bitmap resource,
              Object model,
              Target<Bitmap> target,
              DataSource dataSource,
              boolean isFirstResource) {
            Logger.d("MaterialImageView", "onResourceReady: ");
            return false;
          }
        });
    this.requestBuilder = requestBuilder;
  }

  @Override
  public void stop() {
    Logger.d("MaterialImageView", "on stop: ");
  }

  @Override
  public void play() {
    Logger.d("MaterialImageView", "playOn");
    // bitmap is set only on a successful load, so after a failed prepare this shows the previous
    // image, or nothing if none ever loaded.
    setImageBitmap(bitmap);
  }

  public void setLoadImageFailedListener(LoadFailedListener listener) {
    this.loadFailedListener = listener;
  }

  @Override
  public void prepare(String path) {
    Logger.d("MaterialImageView", "prepareMat: ");
    this.matPath = path;
    lock.lock();
    try {
      requestBuilder.load(matPath);
      futureTarget = requestBuilder.submit();
      Logger.d("MaterialImageView", "prepareMat wait");
      // Blocks until the bitmap has been loaded.
      bitmap = futureTarget.get();
      Logger.d("MaterialImageView", "prepareMat complete. ");
    } catch (Exception e) {
      Logger.e("MaterialImageView", "prepareMat error: ", e);
    } finally {
      lock.unlock();
    }
  }

  public void release() {
    Logger.d("MaterialImageView", "on release: ");
    matPath = null;
    // Hands the last submitted target back to Glide to cancel it and free its resources.
    Glide.with(context).clear(futureTarget);
  }

  /**
   * Does nothing, so load failures are reported only through LoadFailedListener.
   */
  public void setOnMaterialLoadedListener(MaterialLoadedListener listener) {

  }

  public interface LoadFailedListener {
    void onLoadFailed(GlideException e);
  }
}
