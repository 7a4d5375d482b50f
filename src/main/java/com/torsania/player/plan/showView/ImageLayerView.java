/*
 * Shows the first material of a fixed-image layer by loading its file from the material directory
 * with Glide.
 */
package com.torsania.player.plan.showView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import java.io.File;

public class ImageLayerView extends AppCompatImageView {
  public ImageLayerView(Context context) {
    super(context);
  }

  public void setLayer(Layer layer) {
    // Only the first item is used.
    MaterialItem fixedImageItem = layer.getItemList().get(0);
    // The MD5 value is the file name on disk, so without it there is nothing to load and a toast
    // is shown instead.
    if (fixedImageItem.getMatMD5() == null) {
      Toast.makeText(getContext(), "素材md5不存在", Toast.LENGTH_SHORT).show();
      return;
    }
    File file = new File(TorsaNiaFileUtil.getMatPath(), fixedImageItem.getMatMD5());
    RequestBuilder<Drawable> request = Glide.with(getContext()).load(file);
    request.listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Toast.makeText(getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
        // Returning true marks the failure as handled, so Glide does not run its own error
        // handling on this view; the toast is the only feedback.
        return true;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable on this view as usual.
        return false;
      }
    });
    request.into(this);
  }
}
