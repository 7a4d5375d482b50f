/*
 * Loads one image with Glide as a bitmap and shows it later. prepare blocks the calling thread
 * under loadLock until the bitmap arrives, play puts the last loaded bitmap on screen, and release
 * clears the Glide target. A failed load is reported through LoadFailedListener and logged by
 * prepare, and the previous bitmap stays in place.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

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
import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;

import java.util.concurrent.locks.ReentrantLock;

public class MaterialImageView4UniScreen extends ImageView implements MaterialView {
    private String source;
    private Context context;
    private RequestBuilder<Bitmap> requestBuilder;
    private ReentrantLock loadLock = new ReentrantLock();
    private Bitmap bitmap;
    /**
     * onLoadFailed uses this without a null check, so it must be set before the first prepare that
     * can fail.
     */
    private LoadFailedListener loadFailedListener;
    private FutureTarget<Bitmap> glideTarget;

    public void setLoadImageFailedListener(LoadFailedListener loadFailedListener) {
        this.loadFailedListener = loadFailedListener;
    }

    public MaterialImageView4UniScreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        RequestBuilder<Bitmap> imgLoader = Glide.with(context).asBitmap();
        imgLoader.listener(new RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Logger.d("MaterialImageView", "onLoadFailed: ");
                loadFailedListener.onLoadFailed(e);
                // Returning false lets Glide go on to fail the future target, so glideTarget.get
                // in prepare throws and its catch logs the error.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                             DataSource dataSource, boolean isFirstResource) {
                Logger.d("MaterialImageView", "onResourceReady: ");
                return false;
            }
        });
        requestBuilder = imgLoader;
    }

    @Override
    public void play() {
        Logger.d("MaterialImageView", "playOn");
        // Shows whatever prepare stored last, which is null if no load has succeeded yet.
        setImageBitmap(bitmap);
    }

    @Override
    public void release() {
        Logger.d("MaterialImageView", "on release: ");


        source = null;
        // Hands the target back to Glide. The bitmap field is kept, so a play after release still
        // shows the last image.
        Glide.with(context).clear(glideTarget);

    }

    @Override
    public void prepare(String matMd5) {
        Logger.d("MaterialImageView", "prepareMat: ");

        source = matMd5;
        // The lock stops concurrent prepare calls from interleaving their glideTarget and bitmap
        // assignments.
        loadLock.lock();
        try {
            requestBuilder.load(source);
            glideTarget = requestBuilder.submit();
            Logger.d("MaterialImageView", "prepareMat wait");
            // This blocks until Glide finishes, so prepare belongs on a worker thread, not the
            // main thread.
            bitmap = glideTarget.get();
            Logger.d("MaterialImageView", "prepareMat complete. ");
        } catch (Exception e) {
            Logger.e("MaterialImageView", "prepareMat error: ", e);
        } finally {
            loadLock.unlock();
        }
    }

    @Override
    public void stop() {
        Logger.d("MaterialImageView", "on stop: ");
    }

    public void setOnMaterialLoadedListener(Dismissible listener) {

    }

    public void setParentLayerView(AdLayerView layerView) {

    }

    public interface LoadFailedListener {
        void onLoadFailed(GlideException e);
    }
}
