/*
 * Robolectric tests that the device clock gets set over SNTP: once through TimingReceiver on its
 * timing broadcast, and once through NTPTimingService on creation. The service is also checked to
 * take its server host from ntphost.txt in external storage. Results are observed only through
 * toasts, polled by waitForToast, and through ShadowSystem's clock.
 */
package com.torsania.player.timing;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.torsania.player.StandIns;
import com.torsania.player.receiver.TimingReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Time sync against the SNTP stand-in: cn.pool.ntp.org reaches it through the JVM hosts file.
 * Under Robolectric the device clock is ShadowSystem's, which starts near zero.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIns.sntp();
    }

    private static void waitForToast(String prefix) throws Exception {
        // Polls up to 700 times with 10 ms sleeps (about 7 seconds), idling the main looper each
        // round, because the toast appears only after main-looper work runs.
        for (int i = 0; i < 700; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null && text.startsWith(prefix)) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no toast " + prefix + ", last: " + ShadowToast.getTextOfLatestToast());
    }

    private static void assertClockSet() {
        // The device clock counts as set when it is within 5 seconds of the JVM's real clock.
        assertTrue("device clock " + ShadowSystem.currentTimeMillis(),
                Math.abs(ShadowSystem.currentTimeMillis() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void theTimingBroadcastSetsTheClockFromTheNtpServer() throws Exception {
        // Confirms the clock starts unset, so a pass cannot come from a clock that was already
        // correct.
        assertTrue(ShadowSystem.currentTimeMillis() < 1_000_000);

        new TimingReceiver().onReceive(app, new Intent("com.torsania.player.action.timing"));

        waitForToast("设置系统时间成功");
        assertClockSet();
    }

    @Test
    public void theTimeServiceSetsTheClockAndAsksTheHostNamedInNtphostTxt() throws Exception {
        ServiceController<NTPTimingService> service = Robolectric.buildService(NTPTimingService.class).create();
        waitForToast("设置系统时间成功");
        assertClockSet();
        // The first service is destroyed before the host file is written, so the second creation
        // reads the new file.
        service.destroy();

        Files.write(new File(Environment.getExternalStorageDirectory(), "ntphost.txt").toPath(),
                "nowhere.invalid\n".getBytes());
        // Resetting the toasts keeps the earlier success toast from satisfying the next wait.
        ShadowToast.reset();
        service = Robolectric.buildService(NTPTimingService.class).create();
        waitForToast("获取时间失败");
        // The failure toast names the host, showing that the name from the file was the one asked.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("nowhere.invalid"));
        service.destroy();
    }
}
