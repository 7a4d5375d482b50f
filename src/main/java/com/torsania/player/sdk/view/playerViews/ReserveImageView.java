package com.torsania.player.sdk.view.playerViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.p;
import android.widget.Toast;

import com.bumptech.glide.i_2;
import com.bumptech.glide.r.k.h_2;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import java.io.File;

/**
 * Shows a reserve image file. FIT_XY stretches it to the view bounds and ignores the aspect ratio.
 */
public class ReserveImageView extends p {


    public ReserveImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setRes(String path) {

        // path is relative to TorsaNiaFileUtil.getReserveImagePath().
        File file = new File(TorsaNiaFileUtil.getReserveImagePath(), path);
        i_2<Drawable> drawableTypeRequest = com.bumptech.glide.c_2.e(getContext()).a(file);
        drawableTypeRequest.b(new com.bumptech.glide.r.f_2<Drawable>() {
            @Override
            public boolean a(com.bumptech.glide.n.o.p e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                // A load failure shows a short toast and returns true.
                Toast.makeText(getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
                return true;
            }

            @Override
            public boolean a(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.n.a_2 dataSource, boolean isFirstResource) {
                return false;
            }
        });
        drawableTypeRequest.a(this);
    }


}
