/*
 * Sends PowerOnOffControlReceiver schedule and disable broadcasts with the device model set
 * through ShadowBuild, then checks what each path leaves behind: vendor broadcasts, AlarmManager
 * alarms, frames written to a serial node, or the schedule handed to PowerOnOff.
 * SerialPowerController.deviceDir and BoardVersionChecker.versionPath point into the temp folder,
 * so the serial nodes are plain files that a test reads and appends the board's answers to.
 * Answers are read on separate threads, so tests wait by polling the file or the main looper, and
 * tearDown closes the port to end those threads.
 */
package com.torsania.player.power;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.torsania.player.receiver.PowerOnOffControlReceiver;
import com.xboot.stdcall.PowerOnOff;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The power schedule as the player's info hands it on: PowerOnOffControlReceiver picks the
 * device's path by model. The serial nodes and the kernel version are files in a temp folder.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerScheduleTest {
    private static final long HOUR = 3600_000L;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Truncated to whole seconds because the receiver only gets HH:mm:ss strings; a leftover
     * millisecond part would make the exact alarm times below differ. close is one hour ahead and
     * start nine.
     */
    private final long now = System.currentTimeMillis() / 1000 * 1000;
    private final long close = now + HOUR;
    private final long start = now + 9 * HOUR;

    @Before
    public void setUp() {
        SerialPowerController.deviceDir = dir.getRoot();
    }

    @After
    public void tearDown() {
        // ends the read threads, as the board's answer does
        SerialPowerController.closeSerialPort();
    }

    private static String format(String pattern, long time) {
        // Uses the JVM's default locale and time zone, so the expected strings follow the same
        // zone as the times sent.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Only the time of day is sent; the dates asserted below are the ones the receiver works out
     * for itself.
     */
    private void send(String model, String action, long start, long close) {
        ShadowBuild.setModel(model);
        new PowerOnOffControlReceiver().onReceive(app, new Intent(action)
                .putExtra("startTime", format("HH:mm:ss", start))
                .putExtra("closeTime", format("HH:mm:ss", close)));
    }

    private void schedule(String model, long start, long close) {
        send(model, "com.torsania.player.action.POWER_ON_OFF", start, close);
    }

    private Intent broadcast(String action) {
        // Returns the first broadcast with the action, or null if none was sent.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static void waitFor(String what, BooleanSupplier check) throws Exception {
        // Polls up to 500 times at 10 ms, about 5 s in all, for work done on the serial read
        // threads.
        for (int i = 0; i < 500; i++) {
            if (check.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    @Test
    public void rk3188GetsTheScheduleThroughTheVendorBroadcasts() {
        schedule("rk3188", start, close);

        // The combined string ends with power-on HH:mm then power-off HH:mm; power-off and
        // power-on also go out as two separate broadcasts, each with its own day and time.
        assertEquals("4*0-1-2-3-4-5-6*" + format("HH:mm", start) + "-" + format("HH:mm", close),
                broadcast("android.intent.action.setpoweronoff").getStringExtra("poweronoff"));
        Intent off = broadcast("zysd.alarm.poweroff.time");
        assertEquals(format("yyyy-MM-dd", close), off.getStringExtra("poweroffday"));
        assertEquals(format("HH:mm", close), off.getStringExtra("powerofftime"));
        Intent on = broadcast("zysd.alarm.poweron.time");
        assertEquals(format("yyyy-MM-dd", start), on.getStringExtra("poweronday"));
        assertEquals(format("HH:mm", start), on.getStringExtra("powerontime"));
    }

    @Test
    public void rk3288GetsHoursAndMinutesInOneBroadcast() {
        schedule("rk3288", start, close);

        Intent intent = broadcast("android.q_zheng.action.POWERONOFF");
        // Hours and minutes are compared as ints, so H and m without padding give the expected
        // values.
        assertArrayEquals(new int[]{Integer.parseInt(format("H", start)), Integer.parseInt(format("m", start))},
                intent.getIntArrayExtra("timeon"));
        assertArrayEquals(new int[]{Integer.parseInt(format("H", close)), Integer.parseInt(format("m", close))},
                intent.getIntArrayExtra("timeoff"));
        assertEquals(2, intent.getIntExtra("type", 0));
        assertTrue(intent.getBooleanExtra("enable", false));
    }

    @Test
    public void a89SetsWakeAlarmsToRebootAtPowerOnAndSleepAtPowerOffThatReachThisApp() {
        schedule("A89", start, close);

        List<ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertEquals(app.getPackageName(), intent.getPackage());
            // Each alarm is matched by its action: the one ending in REBOOT fires at power-on and
            // the other at power-off, both to the millisecond.
            assertEquals(intent.getAction().endsWith("REBOOT") ? start : close, alarm.triggerAtTime);
        }
    }

    @Test
    public void aPowerOnBeforeThePowerOffMovesToTheNextDayAndAGapUnderTwoMinutesSetsNothing() {
        schedule("A90", now + HOUR, now + 2 * HOUR);
        // The first call asks for power-on at +1 h and power-off at +2 h; the second asks for
        // power-on 60 s after its power-off at +5 h and must set nothing. What remains is
        // power-off at +2 h and power-on at +25 h, the +1 h moved a day on because it comes before
        // the power-off.
        schedule("A90", now + 5 * HOUR + 60_000, now + 5 * HOUR);

        assertEquals(2, alarms().size());
        for (ScheduledAlarm alarm : alarms()) {
            boolean reboot = shadowOf(alarm.operation).getSavedIntent().getAction().endsWith("REBOOT");
            assertEquals(reboot ? now + 25 * HOUR : now + 2 * HOUR, alarm.triggerAtTime);
        }
    }

    @Test
    public void zcBoardsGetTheSecondsToPowerOnOnTheirSerialNodeAndShutDownAtPowerOff() throws Exception {
        // Each model string is paired with the node file its frame must be written to.
        String[][] boards = {{"ZC-339", "ttyS4"}, {"ZC-328S", "ttyS3"}, {"ZC-83A", "ttyS2"}};
        for (String[] board : boards) {
            File node = dir.newFile(board[1]);
            // Each board takes a fresh now, so the 8 h distance is measured from its own call;
            // power-off is only 2 s ahead.
            long now = System.currentTimeMillis() / 1000 * 1000;
            schedule(board[0], now + 8 * HOUR, now + 2000);

            byte[] frame = Files.readAllBytes(node.toPath());
            // Nine bytes: a fixed five-byte header, a big-endian 24-bit seconds count in bytes 5
            // to 7, and 0x55 at the end.
            assertEquals(board[0], 9, frame.length);
            assertArrayEquals(new byte[]{0x00, (byte) 0xAA, (byte) 0xFF, 0x55, 0x01}, Arrays.copyOf(frame, 5));
            assertEquals(0x55, frame[8]);
            long seconds = (frame[5] & 0xff) << 16 | (frame[6] & 0xff) << 8 | frame[7] & 0xff;
            // Up to 2 s off 8 * 3600 = 28800 s is allowed for the time between this test's now and
            // the receiver's own clock read.
            assertTrue(board[0] + ": " + seconds, Math.abs(8 * 3600 - seconds) <= 2);
            // Closes the port before the next board's schedule opens its node.
            SerialPowerController.closeSerialPort();
        }
        // The shutdown broadcast arrives off the test thread, so it is polled for once, after all
        // three boards.
        waitFor("the shutdown broadcast", () -> broadcast("wits.com.simahuan.shutdown") != null);
    }

    @Test
    public void disablingAfterTheBoardAnsweredWritesTypeZeroOnAReopenedPort() throws Exception {
        File node = dir.newFile("ttyS3");
        schedule("ZC-328", start, close);
        // the board answers 0x55; the read thread has the port closed on the main thread
        try (FileOutputStream board = new FileOutputStream(node, true)) {
            board.write(0x55);
        }
        // The read thread posts the close to the main looper, so a non-idle looper shows the
        // answer was read, and idling runs the close.
        waitFor("the answer", () -> !shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        // Truncates the node, so the file then holds only what the disable writes.
        new FileOutputStream(node).close();

        send("ZC-328", "com.torsania.player.action.DISABLE_POWER_ON_OFF", start, close);

        // The disable frame has the same header except for a zero fifth byte, and zero seconds.
        assertArrayEquals(new byte[]{0x00, (byte) 0xAA, (byte) 0xFF, 0x55, 0x00, 0x00, 0x00, 0x00, 0x55},
                Files.readAllBytes(node.toPath()));
    }

    @Test
    public void aWrongAnswerToADisableHasTheDisableSentAgain() throws Exception {
        File node = dir.newFile("ttyS3");
        send("ZC-328", "com.torsania.player.action.DISABLE_POWER_ON_OFF", start, close);
        try (FileOutputStream board = new FileOutputStream(node, true)) {
            board.write(0x00);
        }

        // 19 bytes: the first 9-byte disable frame, the appended 0x00 answer at byte 9, and the
        // frame sent again in bytes 10 to 18.
        waitFor("the frame sent again", () -> node.length() == 19);
        byte[] disable = {0x00, (byte) 0xAA, (byte) 0xFF, 0x55, 0x00, 0x00, 0x00, 0x00, 0x55};
        assertArrayEquals(disable, Arrays.copyOfRange(Files.readAllBytes(node.toPath()), 10, 19));
        // the board takes it: the resending stops and the port is closed
        try (FileOutputStream board = new FileOutputStream(node, true)) {
            board.write(0x55);
        }
        waitFor("the answer", () -> !shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void otherBoardsHandTheScheduleToTheXbootLibraryOnAHushidaKernel() throws Exception {

        // The version file's text is what makes BoardVersionChecker choose the library path for a
        // model with no serial or broadcast branch.
        File version = dir.newFile("version");
        Files.write(version.toPath(), "Linux version 3.10.104 (wxl@server-104) #1 SMP PREEMPT".getBytes());
        BoardVersionChecker.versionPath = version.getPath();

        schedule("rk3399", start, close);

        // The hand-off runs off the test thread, so getLastSchedule is polled; it holds power-on,
        // then power-off, then the value 3.
        waitFor("the xboot schedule", () -> PowerOnOff.getLastSchedule() != null);
        assertArrayEquals(new String[]{format("HH:mm", start), format("HH:mm", close), "3"},
                PowerOnOff.getLastSchedule());
    }
}
