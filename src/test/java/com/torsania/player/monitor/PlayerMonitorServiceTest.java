/*
 * Starts PlayerMonitorService against an RxJava TestScheduler and checks that it starts
 * SplashScreenActivity after two minutes while the app's process reports itself cached and
 * self-start is enabled, and starts nothing in ten minutes once self-start is disabled. Because
 * the computation scheduler is replaced, time only moves when a test advances the clock.
 */
package com.torsania.player.monitor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.splash.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.torsania.player.Steps.started;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The keep-alive: every two minutes the monitor brings the player back unless it was exited. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMonitorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Every request for the computation scheduler returns the test clock; tearDown's reset
        // puts back the default handler so later tests get real timers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // IMPORTANCE_CACHED makes the app's own process, matched by package name and pid, look as
        // if it were not in the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        Robolectric.buildService(PlayerMonitorService.class, new Intent(app, PlayerMonitorService.class)).create().startCommand(0, 1);
        // Drains any activity started while the service was created, so each test only sees starts
        // caused by advancing the clock.
        started(SplashScreenActivity.class);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aPlayerInTheBackgroundIsLaunchedAgain() {
        TorsaNiaFileUtil.enableAppSelfStart();
        // Advancing 119 s and then 1 more shows the start happens at exactly 120 s and not before.
        clock.advanceTimeBy(119, TimeUnit.SECONDS);
        assertFalse(started(SplashScreenActivity.class));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(started(SplashScreenActivity.class));
    }

    @Test
    public void anExitedPlayerStaysClosed() {
        TorsaNiaFileUtil.disableAppSelfStart();
        clock.advanceTimeBy(10, TimeUnit.MINUTES);
        assertFalse(started(SplashScreenActivity.class));
    }
}
