/*
 * Calls each broadcast receiver's onReceive directly and checks what Robolectric records on the
 * application shadow: started activities, started and stopped services, sent broadcasts, and a
 * preference flag. The helper autoStart saves a PlayerInfo with the auto-start flag. The helper
 * running sets which services the ActivityManager reports as running; the receivers read that
 * state. The alarm test schedules alarms through AlarmScheduler, fires every scheduled one, and
 * idles the main looper. It then inspects the broadcast actions that were sent.
 */
package com.torsania.player.receiver;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torsania.player.power.AlarmScheduler;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.store.PreferenceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The receivers as Android calls them: onReceive with the intent of each action they handle.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * Class names matched against the components of started or stopped service intents, and used
     * by running to fake live services.
     */
    private static final String WINDOW = "com.torsania.player.global.WindowAdService";
    private static final String MONITOR = "com.torsania.player.monitor.PlayerMonitorService";

    private final Application app = RuntimeEnvironment.getApplication();

    private void autoStart(boolean on) {
        PlayerInfo info = new PlayerInfo();
        info.setAutoStart(on);
        PlayerInfoManager.getInstance().savePlayerInfo(info);
    }

    /**
     * Replaces the whole running-service list rather than adding to it, so running() with no names
     * makes every service look stopped.
     */
    private void running(String... services) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (String service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    @Test
    public void bootLaunchesThePlayerOnlyWhenAutoStartIsOn() {
        autoStart(false);
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedActivity());

        autoStart(true);
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The launched component must be the package's own launch activity. The intent must carry
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
        // non-activity context.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theOverlayActionsHandTheScreenToTheOtherAppOrTakeItBack() {
        // With the overlay service running, each of these actions stops it. Hide and exit set
        // resumeByExternal to true. SELECT_GOODS comes last and must set it back to false after
        // exit left it true.
        for (String action : new String[]{"com.torsania.player.hide", "com.torsania.player.exit", "com.serialport.SELECT_GOODS"}) {
            running(WINDOW);
            new FloatWindowReceiver().onReceive(app, new Intent(action));
            assertEquals(action, !action.contains("SELECT_GOODS"),
                    PreferenceCache.getMainStore().getBoolean("resumeByExternal"));
            assertEquals(action, WINDOW, shadowOf(app).getNextStoppedService().getComponent().getClassName());
        }
        for (String action : new String[]{"com.torsania.player.resume", "com.torsania.player.start"}) {
            // With nothing running, both resume and start must start the overlay service.
            running();
            new FloatWindowReceiver().onReceive(app, new Intent(action));
            assertEquals(action, WINDOW, shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
        // When the overlay service is already running, start must not start it again.
        running(WINDOW);
        new FloatWindowReceiver().onReceive(app, new Intent("com.torsania.player.start"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theMonitorBroadcastRestartsTheKeepAliveServiceWhenItIsNotRunning() {
        // The keep-alive service is started only when it is missing from the running list.
        running(MONITOR);
        new WakeReceiver().onReceive(app, new Intent("com.torsania.monitor"));
        assertNull(shadowOf(app).getNextStartedService());

        running();
        new WakeReceiver().onReceive(app, new Intent("com.torsania.monitor"));
        assertEquals(MONITOR, shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theSleepAndRebootAlarmsReachTheShutdownReceiverWhichAsksTheAssistApp() {
        long now = System.currentTimeMillis();
        // Both alarm times lie in the future (an hour and a minute ahead). Firing each scheduled
        // alarm directly means the test does not wait for them.
        AlarmScheduler.scheduleAlarms(app, now + 3600_000L, now + 60_000L);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
        }
        // Idling runs any work the receivers posted to the main looper before the sent broadcasts
        // are collected.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> sent = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent.add(intent.getAction());
        }
        // Only checks that both actions were broadcast; order and repeats are not checked.
        assertTrue(sent.toString(), sent.contains("com.assist.sleep.action"));
        assertTrue(sent.toString(), sent.contains("com.assist.reboot.action"));
    }
}
