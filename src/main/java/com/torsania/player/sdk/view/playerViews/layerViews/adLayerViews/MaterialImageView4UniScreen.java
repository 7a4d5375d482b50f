package com.torsania.player.sdk.view.playerViews.layerViews.adLayerViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.n.o.p;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.view.MaterialLoadedListener;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Still-image layer: prepare() loads the bitmap on the calling thread, and play() puts it on
 * screen.
 */
public class MaterialImageView4UniScreen extends ImageView implements MatLayerView {

  private Context context;
  private Bitmap bitmap;

  private String matPath;
  private com.bumptech.glide.i_2<Bitmap> requestBuilder;
  private com.bumptech.glide.r.b_2<Bitmap> futureTarget;
  private ReentrantLock lock = new ReentrantLock();
  private LoadFailedListener loadFailedListener;

  public MaterialImageView4UniScreen(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.context = context;
    // One request builder is built here and reused for every prepare(), so the listener attached
    // below applies to all loads.
    com.bumptech.glide.i_2<Bitmap> requestBuilder = com.bumptech.glide.c_2.e(context).d();
    requestBuilder.b(
        new com.bumptech.glide.r.f_2<Bitmap>() {
          @Override
          public boolean a(
              p e, Object model, com.bumptech.glide.r.k.h_2<Bitmap> target, boolean isFirstResource) {
            Logger.d("MaterialImageView", "onLoadFailed: ");
            // There is no null check, so setLoadImageFailedListener must be called before any load
            // can fail.
            loadFailedListener.onLoadFailed(e);
            return false;
          }

          @Override
          public boolean a(
              Bitmap resource,
              Object model,
              com.bumptech.glide.r.k.h_2<Bitmap> target,
              com.bumptech.glide.n.a_2 dataSource,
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
    setImageBitmap(bitmap);
  }

  public void setLoadImageFailedListener(LoadFailedListener listener) {
    this.loadFailedListener = listener;
  }

  /**
   * Blocks the calling thread until loading ends, so call it off the UI thread. The lock keeps
   * concurrent calls from swapping each other's model and target mid-load. On failure the error is
   * only logged and bitmap keeps its previous value, so play() shows the old image or none.
   */
  @Override
  public void prepare(String path) {
    Logger.d("MaterialImageView", "prepareMat: ");
    this.matPath = path;
    lock.lock();
    try {
      requestBuilder.a(matPath);
      futureTarget = requestBuilder.b();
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

  /**
   * Only matPath is cleared. The bitmap stays set, so play() after release still shows it.
   */
  public void release() {
    Logger.d("MaterialImageView", "on release: ");
    matPath = null;
    com.bumptech.glide.c_2.e(context).a(futureTarget);
  }

  public void setOnMaterialLoadedListener(MaterialLoadedListener listener) {

  }

  public interface LoadFailedListener {
    void onLoadFailed(p e);
  }
}
