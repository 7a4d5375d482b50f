/*
 * Tests the ad SDK (TorsaniaAd.init, getAd, startAd/stopAd and TorsaniaAdView) under Robolectric
 * against a server whose ads are the JSON files in the ads folder of the directory that
 * StandIns.server() returns, and whose request log StandIns.log() returns as text. The SDK works
 * on its own threads and answers on the main looper, which Robolectric keeps paused, so every wait
 * goes through await, which polls a condition, idles that looper and gives up after 30 seconds.
 * Result gathers every callback in arrival order: "init" for a successful init, the AdInfo for an
 * ad, the Integer code for a failure. Tests then compare that list, or count requests in the
 * server log.
 */
package com.torsania.sdk;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.torsania.player.StandIns;
import com.torsania.sdk.listener.GetAdCallback;
import com.torsania.sdk.listener.InitAdCallback;
import com.torsania.sdk.listener.ShowAdCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad SDK against the ad server stand-in. The SDK keeps its state in statics for the life of
 * the process, so each test inits it with a device id of its own, which makes init ask the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TorsaniaAdTest {
    /**
     * Passed to init as adFilePath, so downloaded materials are stored here, named by their MD5 as
     * the assertions expect.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private File data;
    /**
     * The first ad's JSON as the server had it before setUp rewrote the folder; tests build
     * altered ads from it with replace.
     */
    private String ad;
    /**
     * Set by every init(); the play-log test expects it back as playCode.
     */
    private String deviceId;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        data = StandIns.server();
        ad = read(new File(data, "ads/1.json"));
        // ads() deletes everything in the folder first, so every test starts with exactly this one
        // ad as 1.json.
        ads(ad);
    }

    @Test
    public void initAcceptsTheDeviceOnlyWhileTheServerGivesDsp() throws Exception {
        assertEquals(Arrays.asList("init"), init());

        // With no ad files left the same init call now fails with TORSANIA_GET_DSP, and getAd then
        // answers with that code too.
        ads();
        assertEquals(Arrays.<Object>asList(AdErrorCode.TORSANIA_GET_DSP.getCode()), init());
        Result result = new Result();
        TorsaniaAd.getInstance().getAd(request(), result);
        assertEquals(Arrays.<Object>asList(AdErrorCode.TORSANIA_GET_DSP.getCode()), result.got);
    }

    @Test
    public void getAdHandsOverTheMaterialOnlyWhenItsMd5Matches() throws Exception {
        AdInfo adInfo = fetchAd();
        assertEquals("ad.png", adInfo.getFileName());
        // The material is saved under adFilePath with the MD5 from the ad JSON as its file name,
        // and its bytes must equal the server's file.
        assertEquals(new File(tmp.getRoot(), "dfe3b0c2e44565e00f0da0d337c95f0b").getPath(), adInfo.getFilePath());
        assertArrayEquals(Files.readAllBytes(new File(data, "materials/ad.png").toPath()),
                Files.readAllBytes(Paths.get(adInfo.getFilePath())));

        String wrongMd5 = "0123456789abcdef0123456789abcdef";
        // Only the MD5 in the ad changes, so the material still downloads but cannot match it.
        ads(ad.replace("dfe3b0c2e44565e00f0da0d337c95f0b", wrongMd5));
        // Marks the log length so only requests made after this point are counted.
        int mark = StandIns.log().length();
        assertEquals(Arrays.<Object>asList(AdErrorCode.TORSANIA_MD5_FAILURE.getCode()), getAd().got);
        // split with limit -1 keeps empty trailing parts, so parts minus one counts occurrences:
        // "a GET material ad.png b GET material ad.png" splits into 3 parts, giving 2 downloads of
        // the material.
        assertEquals(2, StandIns.log().substring(mark).split("GET material ad.png", -1).length - 1);
        // The material that failed the check is not left in the folder under the expected MD5's
        // name.
        assertFalse(new File(tmp.getRoot(), wrongMd5).exists());
    }

    @Test
    public void getAdWithoutAnAdFailsWithNoAdMat() throws Exception {
        init();
        // init ran while setUp's ad was still served; a JSON null ad and an empty ads folder both
        // give NO_AD_MAT.
        ads("null");
        assertEquals(Arrays.<Object>asList(AdErrorCode.NO_AD_MAT.getCode()), getAd().got);
        ads();
        assertEquals(Arrays.<Object>asList(AdErrorCode.NO_AD_MAT.getCode()), getAd().got);
    }

    @Test
    public void startAndStopSendWinNoticeTrackingAndPlayLog() throws Exception {
        AdInfo adInfo = fetchAd();
        // The server log prints query parameters in braces, so the request id appears as
        // "requestId=...".
        String id = "requestId=" + adInfo.getRequestId();

        TorsaniaAd.getInstance().startAd(adInfo);
        awaitLog("GET win {" + id + "}", "GET track {event=start, " + id + "}");

        TorsaniaAd.getInstance().stopAd(adInfo);
        // beginTime varies from run to run, so only the part before it is awaited; the next line
        // cuts out the whole log line to check its end.
        String playLog = "POST ad.reportDspPlayLog {playCode=" + deviceId + ", " + id + ", channelId=TorsaNia_APP, beginTime=";
        awaitLog("GET track {event=stop, " + id + "}", playLog);
        playLog = StandIns.log().substring(StandIns.log().indexOf(playLog)).split("\n")[0];
        // The logged duration is the ad's 10, not the 15 the request asked for.
        assertTrue(playLog, playLog.endsWith(", type=1, fileName=ad.png, fileUrl=http://www.ad-platform.example/materials/ad.png, duration=10, planId=9001}"));
    }

    @Test
    public void aTrackingRequestThatTheServerRefusesIsTriedTwiceMore() throws Exception {
        // Points the start tracking URL at a path the server refuses, while the other URLs stay as
        // they were.
        ads(ad.replace("track?event=start", "gone?event=start"));
        AdInfo adInfo = fetchAd();
        String request = "GET gone {event=start, requestId=" + adInfo.getRequestId() + "}";

        TorsaniaAd.getInstance().startAd(adInfo);
        // Waits for the SDK's "uploadTrackingEvent onError" entry under tag TorsaniaAd before
        // counting the tries.
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TorsaniaAd")) {
                    if (item.msg.startsWith("uploadTrackingEvent onError")) {
                        return true;
                    }
                }
                return false;
            }
        }, true);

        assertEquals(3, StandIns.log().split(Pattern.quote(request), -1).length - 1);
    }

    @Test
    public void queuedDownloadsOfOneMaterialAnswerTheirOwnRequests() throws Exception {
        init();
        final Result first = new Result();
        final Result second = new Result();
        TorsaniaAd.getInstance().getAd(request(), first);
        TorsaniaAd.getInstance().getAd(request(), second);
        // both replies are waiting on the main looper before either download can start
        final ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        // idle is false here so the looper does not run the replies; this only waits until two
        // messages are queued, then the next await runs them.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return queue.internalGetSize() >= 2;
            }
        }, false);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return first.got.size() + second.got.size() >= 2;
            }
        }, true);

        assertEquals(1, first.got.size());
        assertEquals(1, second.got.size());
        assertTrue(first.got.get(0) instanceof AdInfo);
        assertTrue(second.got.get(0) instanceof AdInfo);
        // Each request receives its own AdInfo object even though both use one material.
        assertFalse(first.got.get(0) == second.got.get(0));
    }

    @Test
    public void adViewShowsAnImageAdForItsDuration() throws Exception {
        AdInfo adInfo = fetchAd();
        final List<String> events = new ArrayList<>();
        TorsaniaAdView view = new TorsaniaAdView(app);
        view.showAd(adInfo, new ShowAdCallback() {
            public void onAdStart() {
                events.add("start");
            }

            public void onAdStop() {
                events.add("stop");
            }
        });
        // Child 0 is the image; child 1 stays INVISIBLE for an image ad.
        ImageView image = (ImageView) view.getChildAt(0);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.INVISIBLE, view.getChildAt(1).getVisibility());
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

        // Looper time only: after 9 seconds start alone has fired, and the tenth second, the
        // duration the play log shows for this ad, brings stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(Arrays.asList("start"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("start", "stop"), events);
    }

    /**
     * Runs a fresh init and one getAd; the assertion message shows the failure code when no AdInfo
     * came back.
     */
    private AdInfo fetchAd() throws Exception {
        init();
        Object got = getAd().got.get(0);
        assertTrue(String.valueOf(got), got instanceof AdInfo);
        return (AdInfo) got;
    }

    private List<Object> init() throws Exception {
        deviceId = "T" + System.nanoTime();
        // Every init uses the same channel, token and material folder; only the device id changes.
        AdInitConfig config = new AdInitConfig.Builder(app).channelId("TorsaNia_APP").token("token")
                .deviceId(deviceId).adFilePath(tmp.getRoot().getPath()).build();
        Result result = new Result();
        TorsaniaAd.init(app, config, result);
        await(result);
        return result.got;
    }

    private Result getAd() throws Exception {
        Result result = new Result();
        TorsaniaAd.getInstance().getAd(request(), result);
        await(result);
        return result;
    }

    /**
     * One fixed request for every call: type UNKNOWN, 15 seconds, 1920 by 1080.
     */
    private static AdRequestInfo request() {
        AdRequestInfo info = new AdRequestInfo();
        info.setType(AdType.UNKNOWN);
        info.setDuration(15);
        info.setMatWidth(1920);
        info.setMatHeight(1080);
        return info;
    }

    /** Replaces the server's ads with the given ones, handed out in this order. */
    private void ads(String... json) throws IOException {
        File dir = new File(data, "ads");
        // listFiles gives null if the folder is missing, which would throw here; a failed delete
        // fails the test rather than leaving an old ad served.
        for (File old : dir.listFiles()) {
            assertTrue(old.delete());
        }
        // Files are numbered from 1, so calling ads() with no arguments leaves the server with no
        // ads.
        for (int i = 0; i < json.length; i++) {
            Files.write(new File(dir, (i + 1) + ".json").toPath(), json[i].getBytes(StandardCharsets.UTF_8));
        }
    }

    private void awaitLog(final String... lines) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() throws IOException {
                for (String line : lines) {
                    if (!StandIns.log().contains(line)) {
                        return false;
                    }
                }
                return true;
            }
        }, true);
    }

    /**
     * Waits until any callback, success or failure, has reached the Result.
     */
    private static void await(final Result result) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !result.got.isEmpty();
            }
        }, true);
    }

    /** Runs the main looper, where the SDK delivers its callbacks, until the condition holds. */
    private static void await(Callable<Boolean> condition, boolean idle) throws Exception {
        // A 30 second deadline on the wall clock; the loop fails the test with "timed out" once it
        // passes.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // With idle false the paused looper keeps everything queued, so a caller can watch
            // messages pile up without running them.
            if (idle) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Gives the SDK's worker threads time between checks.
            Thread.sleep(20);
        }
        // One more idle runs whatever the looper still holds once the condition is met, such as
        // further callbacks.
        if (idle) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Serves as both init and getAd callback; onFailure boxes the code to an Integer, so the list
     * compares equal to Arrays.<Object>asList(code).
     */
    private static class Result implements InitAdCallback, GetAdCallback {
        final List<Object> got = new ArrayList<>();

        public void onSuccess() {
            got.add("init");
        }

        public void onSuccess(AdInfo adInfo) {
            got.add(adInfo);
        }

        public void onFailure(int code, String message) {
            got.add(code);
        }
    }
}
