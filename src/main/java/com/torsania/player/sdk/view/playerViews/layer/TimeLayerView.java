/*
 * Displays a live clock as a text layer. start applies the layer's pattern, size and colour and
 * then runs tick, which sets the text and reposts itself on the view's own message queue. release
 * removes the pending tick, while pause, resume and stop leave it running.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.view.ActionListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the current time in the layer's timeFormat (a date pattern), font size (px) and font
 * colour, refreshed every second.
 */
@SuppressLint("ViewConstructor")
public class TimeLayerView extends TextView implements LayerView {
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private Layer layer;
    private ActionListener layerLoadedListener;
    private SimpleDateFormat format;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            setText(format.format(new Date()));
            // At 12:00:00.250 the delay is 1000 - 250 = 750 ms, so updates land near second
            // boundaries instead of drifting by the time each pass takes.
            postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    public TimeLayerView(Context context, Layer layer) {
        super(context);
        this.layer = layer;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }

    @Override
    public void start(long startTimeStamp) {
        if (layerLoadedListener != null) {
            layerLoadedListener.onAction();
        }
        String pattern = layer.getTimeFormat();
        // A null or empty pattern falls back to DEFAULT_FORMAT.
        format = new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_FORMAT : pattern, Locale.getDefault());
        if (!TextUtils.isEmpty(layer.getFontSize())) {
            // The size string is parsed as raw pixels, and a non-numeric value throws
            // NumberFormatException.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(layer.getFontSize()));
        }
        if (!TextUtils.isEmpty(layer.getFontColor())) {
            setTextColor(Color.parseColor(layer.getFontColor()));
        }
        // Dropping any queued tick keeps repeated start calls from running two chains at once,
        // which would update the text twice a second.
        removeCallbacks(tick);
        tick.run();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public ScreenType getScreenType() {
        return null;
    }

    @Override
    public void release() {
        // Needed because tick reposts itself with no end.
        removeCallbacks(tick);
        layer = null;
        layerLoadedListener = null;
    }

    @Override
    public void setLayerLoadedListener(ActionListener listener) {
        layerLoadedListener = listener;
    }
}
