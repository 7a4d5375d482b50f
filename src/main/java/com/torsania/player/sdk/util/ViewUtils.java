package com.torsania.player.sdk.util;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

public class ViewUtils {

    public static void adjustTvTextSize(TextView view, int targetWidth, String content) {
        // Usable width excludes padding and a further 10 px; with no room the size is left as is.
        int width = targetWidth - view.getPaddingLeft() - view.getPaddingRight() - 10;
        if (width <= 0) {
            return;
        }
        // Measure on a copy so the view's own paint is untouched.
        TextPaint textPaintClone = new TextPaint(view.getPaint());
        // start with the view's current size
        float targetTestSize = textPaintClone.getTextSize();

        // shrink one pixel at a time until the text fits the available width
        while (textPaintClone.measureText(content) > width) {
            targetTestSize--;
            textPaintClone.setTextSize(targetTestSize);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTestSize);
    }
}
