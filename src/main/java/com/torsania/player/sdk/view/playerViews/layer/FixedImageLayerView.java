/*
 * Shows one image layer, stretched to fill the view with FIT_XY, from the first material item of a
 * Layer. start looks for a material file named by its MD5 in the material directory. If the file
 * exists, start decodes and shows it at once. Otherwise start begins a download and lays a
 * MatDownProgressView on top until its finish callback swaps in the image. The loaded listener is
 * notified as soon as start has shown the image or scheduled it, not when a download completes.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.store.download.manager.DownloadInfoManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.view.ActionListener;
import com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MatDownProgressView;

import java.io.File;
import java.util.List;

public class FixedImageLayerView
        extends FrameLayout
implements LayerView
{
    private MatDownProgressView    materialView;
    
    private Layer                  layer;
    
    private ImageView              imageView;
    
    private ActionListener         layerLoadedListener;
    
    private Bitmap bitmap;
    
    public FixedImageLayerView(Context context, Layer layer)
    {
        super(context);
        this.layer = layer;
        imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
    }
    
    @Override
    public void release()
    {
        // Recycling frees the pixel memory while the ImageView still holds the drawable, so the
        // view must not be drawn again after release.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (materialView != null) {
            materialView.release();
        }
        // After this, start would dereference a null layer, so a released view must not be started
        // again.
        this.layer = null;
        this.layerLoadedListener = null;
    }
    
    @Override
    public void setLayerLoadedListener(ActionListener layerLoadedListener)
    {
        this.layerLoadedListener = layerLoadedListener;
    }
    
    @Override
    public void start(long startTimeStamp)
    {
        List<MaterialItem> itemList = layer.getItemList();
        // Without material, start returns before notifying the loaded listener, so this layer adds
        // nothing to a parent's load count.
        if (itemList == null || itemList.size() < 1) {// 未拉取到物料信息
            Logger.e("FixedImageLayerView", "start: not have material");
            return;
        }
        String matMD5 = itemList.get(0).getMatMD5();
        Logger.d("FixedImageLayerView", "start: load fixed image:" + matMD5);
        // The file name is the material's MD5, so every layer using the same material looks at the
        // same file.
        String path = TorsaNiaFileUtil.getMatPath() + "/" + matMD5;
        File file = new File(path);

        if (!file.exists()) { // 物料不存在
            DownloadInfoManager.getInstance().startDownload(itemList.get(0), path);
            try {
                // The download's lock is held while the progress view is attached and monitoring
                // starts, and the finally block releases it even if that setup throws.
                DownloadInfoManager.getInstance().getDownloadInfo(matMD5).getLock().lock();
                Logger.d("FixedImageLayerView", "start: mat not exist");
                materialView = new MatDownProgressView(getContext());
                materialView.setDownLoadFinishListener(new MatDownProgressView.DownloadFinishListener()
                {
                    @Override
                    public void onDownloadFinish()
                    {
                        Logger.d("FixedImageLayerView", "onDownloadFinish: ");
                        // The progress view is removed and released before the image is decoded,
                        // so only the ImageView remains.
                        removeView(materialView);
                        materialView.release();
                        showImage(path);
                    }
                });
                addView(materialView);
                materialView.startMonitorMatProgress(matMD5);
            } finally {
                DownloadInfoManager.getInstance().getDownloadInfo(matMD5).getLock().unlock();
            }
        } else {
            Logger.d("FixedImageLayerView", "start: mat exist");
            showImage(path);
        }
        // Runs on both paths, before any pending download finishes.
        if (layerLoadedListener != null) {
            layerLoadedListener.onAction();
        }
    }
    
    public void showImage(String path)
    {
        // decodeFile returns null for a file it cannot decode, which leaves the ImageView showing
        // nothing.
        bitmap = BitmapFactory.decodeFile(path);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        imageView.setImageDrawable(bd);
    }
    
    @Override
    public void stop() {}
    
    @Override
    public void pause() {}
    
    @Override
    public void resume() {}
    
    @Override
    public ScreenType getScreenType()
    {
        return null;
    }
}
