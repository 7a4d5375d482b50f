/*
 * Checks that a start broadcast to FloatWindowReceiver gets WindowAdService started and a
 * TorsaniaPlayerView added as a window, and that a hide broadcast stops the service and removes
 * that window. runStartedService plays Android's part: it takes the service intent the receiver
 * started, lists the service as running in the ActivityManager shadow, then builds the service and
 * drives its create and start command. playerWindowShown inspects the window manager's view list.
 * The window geometry is put in the main preference store before the start broadcast, so the
 * service has it when it opens the overlay.
 */
package com.torsania.player.global;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.torsania.player.StandIns;
import com.torsania.player.receiver.FloatWindowReceiver;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.view.playerViews.TorsaniaPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The overlay window mode, driven by another app's broadcasts through FloatWindowReceiver. */
@RunWith(RobolectricTestRunner.class)
public class WindowAdServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Looks through every view added to the process's windows, read by reflection from
     * WindowManagerGlobal's private mViews list, for a player view; other windows such as dialogs
     * don't count.
     */
    private static boolean playerWindowShown() {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View window : windows) {
            if (window instanceof TorsaniaPlayerView) {
                return true;
            }
        }
        return false;
    }

    /** Android's part: the service the app started runs, and the system lists it as running. */
    private ServiceController<WindowAdService> runStartedService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WindowAdService.class.getName(), started.getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, WindowAdService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // startCommand(0, 1) passes no flags and start id 1, and the service is built from the
        // very intent the receiver started, so any extras it carries reach onStartCommand.
        return Robolectric.buildService(WindowAdService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void theStartActionOpensTheOverlayAndHideClosesIt() throws Exception {
        StandIns.server();
        // The one-letter keys x and y get 20, while width and height get 300, chosen by key length
        // alone.
        for (String key : Arrays.asList("width", "height", "x", "y")) {
            PreferenceCache.getMainStore().putInt("beta_version_param_window_" + key, key.length() > 1 ? 300 : 20);
        }
        FloatWindowReceiver receiver = new FloatWindowReceiver();
        receiver.onReceive(app, new Intent("com.torsania.player.start"));
        ServiceController<WindowAdService> service = runStartedService();
        assertTrue(playerWindowShown());

        receiver.onReceive(app, new Intent("com.torsania.player.hide"));
        // The hide action must also leave resumeByExternal set in the main store before the
        // service is stopped.
        assertTrue(PreferenceCache.getMainStore().getBoolean("resumeByExternal"));
        assertEquals(WindowAdService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(playerWindowShown());
    }
}
