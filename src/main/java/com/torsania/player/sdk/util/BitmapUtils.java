package com.torsania.player.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the image file scaled down by a power of two while it stays at least reqWidth x
     * reqHeight; a size of 0 or less (e.g. MATCH_PARENT) does not limit that side.
     */
    public static Bitmap decodeBigImage(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (reqWidth > 0 || reqHeight > 0) {
            while ((reqWidth <= 0 || options.outWidth / (sampleSize * 2) >= reqWidth)
                    && (reqHeight <= 0 || options.outHeight / (sampleSize * 2) >= reqHeight)) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A copy of the bitmap with the text drawn at its bottom left, in the colour and pixel size given.
     */
    public static Bitmap drawText(Bitmap bitmap, String text, int color, int size) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        new Canvas(result).drawText(text, size / 2f, result.getHeight() - size / 2f, paint);
        return result;
    }
}
