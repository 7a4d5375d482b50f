/*
 * Shows one image file from the reserve image directory, stretched to fill the view. Glide loads
 * it asynchronously, and a short toast appears if the load fails.
 */
package com.torsania.player.sdk.view.playerViews;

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
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import java.io.File;

public class ReserveImageView extends AppCompatImageView {


    public ReserveImageView(Context context) {
        super(context);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
    }

    public void setRes(String path) {

        // path is relative to TorsaNiaFileUtil.getReserveImagePath().
        File file = new File(TorsaNiaFileUtil.getReserveImagePath(), path);
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(getContext()).load(file);
        drawableTypeRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Toast.makeText(getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
                // Returning true tells Glide the failure is handled, so the target does not run
                // its own error handling on this view.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the loaded drawable on this view as usual.
                return false;
            }
        });
        drawableTypeRequest.into(this);
    }


}
