/*
 * Shows an image material. prepare decodes the file at the given path, scaled to the view's layout
 * size, and after showing it stops the parent layer so the earlier material disappears. An empty
 * path, or one containing the marker string, shows the logo background instead. The decoded bitmap
 * stays in a field and is recycled by release, stop and detachment from the window; play only
 * logs.
 */
package com.torsania.player.sdk.view.playerViews.layerViews.materialViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.torsania.player.sdk.R;
import com.torsania.player.sdk.util.BitmapUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.view.Dismissible;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;
import com.torsania.player.sdk.view.playerViews.layer.LayerView;

public class MaterialImageView extends ImageView implements MaterialView {


    private String matPath;
    private Bitmap bitmap;
    private Dismissible loadedListener;
    private LayerView parentLayerView;

    public interface LoadImageFailedListener {
    }

    public void setLoadImageFailedListener(LoadImageFailedListener listener) {
    }

    public MaterialImageView(Context context) {
        super(context, null);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void prepare(String resourcePath) {
        Logger.d("MaterialImageView", "prepareMat: ");
        this.matPath = resourcePath;
        // The loaded listener is dismissed on every prepare, before decoding and also for paths
        // that fall back to the logo.
        if (loadedListener != null) {
            loadedListener.dismiss();
        }
        // An empty path, or one containing "TorsaNia_Reverse", is never decoded. The logo drawable
        // is shown instead.
        if (!TextUtils.isEmpty(this.matPath) && !this.matPath.contains("TorsaNia_Reverse")) {
            // Layout params must already be set on this view, since their width and height are
            // read directly to size the decode.
            bitmap = BitmapUtils.decodeBigImage(this.matPath, getLayoutParams().width, getLayoutParams().height);
            setImageDrawable(new BitmapDrawable(bitmap));

            //图片素材已经加载完成，停止展示预'素材
            LayerView parentLayerView = this.parentLayerView;
            if (parentLayerView != null) {
                // The parent layer is stopped only after the new drawable is in place, so the
                // image replaces the previous material rather than leaving a gap.
                parentLayerView.stop();
            }
        } else {
            //释放任何已经加载的资源
            setImageBitmap(null);
            // The bitmap field is not changed here, so a bitmap from an earlier prepare is still
            // the one recycled later.
            setBackgroundResource(R.drawable.logo);
        }
    }

    @Override
    public void play() {
        Logger.d("MaterialImageView", "playOn");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.d("MaterialImageView", "onDetachedFromWindow: ");
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public void release() {
        Logger.d("MaterialImageView", "release: ");

        if (bitmap != null) {
            bitmap.recycle();
        }

        matPath = null;
    }

    public void setOnMaterialLoadedListener(Dismissible listener) {
        loadedListener = listener;
    }

    public void setParentLayerView(AdLayerView layer) {
        parentLayerView = layer;
    }

    /**
     * Hides the view and recycles the bitmap; prepare does not set the view visible again.
     */
    @Override
    public void stop() {
        Logger.d("MaterialImageView", "stopOff: ");

        setVisibility(INVISIBLE);

        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
