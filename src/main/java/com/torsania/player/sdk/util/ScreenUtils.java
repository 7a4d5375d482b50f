package com.torsania.player.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.torsania.sdk.util.DeviceInfo;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Full display width in pixels, system bars included.
     */
    public static int getScreenWidth() {
        return DeviceInfo.getScreenWidth(Utils.getContext());
    }

    public static int getScreenHeight() {
        return DeviceInfo.getScreenHeight(Utils.getContext());
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The activity's window content drawn into a bitmap.
     */
    public static Bitmap screenShot(Activity activity) {
        return screenShot(activity.getWindow().getDecorView());
    }

    /**
     * The view drawn into a bitmap of its size; null when it has no size yet.
     */
    public static Bitmap screenShot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
