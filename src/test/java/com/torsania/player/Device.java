package com.torsania.player;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does a device's part while the player runs under Robolectric: the main looper keeps going, each
 * new surface is created, and each player that plays renders its first frame.
 */
public class Device {
    /** Every media player made, in order. */
    public final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final Set<SurfaceView> surfaces = new HashSet<>();
    private final Set<ShadowMediaPlayer> rendering = new HashSet<>();
    private final View root;

    /** The device showing root (null where the caller shows its windows through display). */
    public Device(View root) {
        this.root = root;
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Every media source plays for this long (Robolectric's MediaPlayer plays only sources it was told of). */
    public Device playing(int millis) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(millis, 0));
        return this;
    }

    /** Runs until the condition holds or the time is up; returns the condition's last answer. */
    public boolean runUntil(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            if (condition.call()) {
                return true;
            }
            step();
        }
        return condition.call();
    }

    public void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        createSurfaces(root);
        shadowOf(Looper.getMainLooper()).idle();
        render();
    }

    /** The display gives each new surface under the window its buffer; playing videos show a frame. */
    public void display(View window) {
        createSurfaces(window);
        render();
    }

    private void render() {
        for (ShadowMediaPlayer player : new ArrayList<>(players)) {
            if (player.isReallyPlaying() && rendering.add(player)) {
                player.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    private void createSurfaces(View view) {
        if (view instanceof SurfaceView && surfaces.add((SurfaceView) view)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
