/*
 * Runs the player engine end to end under Robolectric. Each test configures the player and starts
 * TorsaniaPlayer on a TorsaniaPlayerView set as a real activity's content, then steps time with
 * Device.runUntil. Tests shape the server's answers by rewriting JSON files in the folder that
 * StandIns.server() returns. They check results through StandIns.log(), a request log searched for
 * request names and parameters, and through flags set by the start-play and unbind listeners.
 * setUp clears the database and the material folder so that every test starts with no stored tasks
 * or downloads.
 */
package com.torsania.player.sdk;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsania.player.Device;
import com.torsania.player.StandIns;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.manager.PlayerTaskManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.view.playerViews.ScreenView;
import com.torsania.player.sdk.view.playerViews.TorsaniaPlayerView;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;
import com.torsania.player.sdk.view.playerViews.layer.UniScreenAdLayerView;
import com.torsania.player.sdk.view.playerViews.layer.VideoLayerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The engine as the app drives it: TorsaniaPlayer started on a TorsaniaPlayerView, talking to the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TorsaniaPlayerTest {
    /**
     * Root folder for the server's JSON files; write and read resolve their relative paths against
     * it.
     */
    private File data;
    private TorsaniaPlayerView playerView;
    private Device device;
    private boolean started;
    private boolean unbound;

    @Before
    public void setUp() throws Exception {
        data = StandIns.server();
        // Without these two clears, screens, tasks or downloaded materials from an earlier test
        // would let a later test pass without any fetching.
        PlayerDatabaseDataSource.getInstance().clearAll();
        TorsaNiaFileUtil.deleteDir(TorsaNiaFileUtil.getMatPath());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        playerView = new TorsaniaPlayerView(activity);
        activity.setContentView(playerView);
        device = new Device(playerView).playing(3000);
        TorsaniaPlayer.getInstance().setStartPlayListener(() -> started = true);
        TorsaniaPlayer.getInstance().setUnbindListener(new UnbindListener() {
            @Override
            public void onUnbound() {
                unbound = true;
            }

            @Override
            public void onUnbindFailed(String message) {
            }
        });
    }

    /**
     * Every start uses the same 1280x720 size, channel and token. Only the player code varies; it
     * appears in requests as mac and picks the players/<code> files.
     */
    private void start(String playerCode) throws Exception {
        TorsaniaPlayer.setTorsaniaPlayerConfig(new TorsaniaPlayerConfig.Builder().playCode(playerCode)
                .adWidth(1280).adHeight(720).channelId("TorsaNia_APP").token("token").build());
        TorsaniaPlayer.getInstance().start(playerView);
    }

    private void write(String path, String json) throws Exception {
        File file = new File(data, path);
        // Creates missing parent folders so that new paths such as menus/2001.json can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(data, path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * A substring search over the whole log, so a match can come from any earlier request in the
     * same test.
     */
    private boolean logged(String text) throws Exception {
        return StandIns.log().contains(text);
    }

    /** Now, or just past midnight where now is in the day's last minute, so the menus' times fall on one day. */
    private static Calendar pastTheLastMinuteOfTheDay() throws InterruptedException {
        Calendar at = Calendar.getInstance();
        if (at.get(Calendar.HOUR_OF_DAY) == 23 && at.get(Calendar.MINUTE) == 59) {
            Thread.sleep((61 - at.get(Calendar.SECOND)) * 1000L);
            at = Calendar.getInstance();
        }
        return at;
    }

    private static String time(Calendar at) {
        // Uses Locale.US so the digits stay ASCII whatever the default locale is.
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(at.getTime());
    }

    @Test
    public void anUnknownPlayerIsToldItIsUnbound() throws Exception {
        start("UNKNOWN0CODE");
        // An unknown code must trigger onUnbound within 15 s, without playback ever starting.
        assertTrue(device.runUntil(() -> unbound, 15000));
        assertFalse(started);
        assertFalse(PlayerController.getInstance().isPlaying());
    }

    @Test
    public void aBoundPlayerPlaysItsMenuScreensAtTheirTimesAndReportsWhatItPlayed() throws Exception {
        Calendar at = pastTheLastMinuteOfTheDay();
        // The first menu starts four seconds ahead, which gives the engine time to start before
        // it.
        at.add(Calendar.SECOND, 4);
        // twelve two-second menus, the two screens taking turns
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Even indexes use screen 1001 and odd ones 1002. planId is screen - 900, so 1001 maps
            // to plan 101 and 1002 to 102. Ids run from 10 to 21, each starting 2 s after the
            // previous one.
            int screen = 1001 + i % 2;
            menus.add(String.format(Locale.US, "{\"id\":%d,\"scrId\":%d,\"start\":\"%s\",\"isIdle\":false,"
                    + "\"planId\":%d,\"duration\":2,\"isMonitor\":true}", 10 + i, screen, time(at), screen - 900));
            at.add(Calendar.SECOND, 2);
        }
        write("menus/2001.json", "[" + String.join(",", menus) + "]");
        // The two type-2 tasks name screens 1001 and 1002. The type-3 task names 2001, which
        // matches the menu file written just above.
        write("players/A0B1C2D3E4F5/tasks.json", "[{\"id\":1,\"taskId\":1001,\"type\":2},{\"id\":3,\"taskId\":1002,"
                + "\"type\":2},{\"id\":2,\"taskId\":2001,\"type\":3}]");
        // Screen 1002 is screen 1001's file with its screen and plan ids replaced. The replace
        // calls depend on the file's exact "key": value spacing.
        write("screens/1002.json", read("screens/1001.json").replace("\"scrId\": 1001", "\"scrId\": 1002")
                .replace("\"planId\": 101", "\"planId\": 102"));

        start("A0B1C2D3E4F5");
        assertTrue(device.runUntil(() -> started, 15000));
        final List<Long> plans = new ArrayList<>();
        final FrameLayout container = playerView.getScreenContainerLayout();
        final boolean[] layersShown = {false};
        device.runUntil(() -> {
            // The value getTimeOffset returns is compared with plan ids. Only changes are
            // appended, so plans holds runs of distinct values.
            long plan = PlayerController.getInstance().getTimeOffset();
            if (plans.isEmpty() || plans.get(plans.size() - 1) != plan) {
                plans.add(plan);
            }
            // Set if any sample showed a ScreenView as the container's first child, with an
            // AdLayerView as that view's first child.
            if (container.getChildCount() > 0 && container.getChildAt(0) instanceof ScreenView
                    && ((ViewGroup) container.getChildAt(0)).getChildAt(0) instanceof AdLayerView) {
                layersShown[0] = true;
            }
            return logged("reportPlayLog");
        }, 60000);

        assertTrue(layersShown[0]);
        // The four values must appear back to back somewhere in the list, meaning two alternations
        // of the two plans in order.
        assertTrue(plans.toString(), Collections.indexOfSubList(plans, Arrays.asList(101L, 102L, 101L, 102L)) >= 0);
        assertTrue(logged("getMenu {mac=A0B1C2D3E4F5, taskId=2001}"));
        assertTrue(logged("reportPlayLog"));
        assertTrue(StandIns.log(), StandIns.log().contains("\"scrId\":1002"));
    }

    @Test
    public void inIdleMenuTimeThePlayerShowsADspAd() throws Exception {
        Calendar at = pastTheLastMinuteOfTheDay();
        // Twelve idle menus of three seconds each, all on screen 1001 and plan 101, the first
        // starting three seconds from now.
        at.add(Calendar.SECOND, 3);
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            menus.add(String.format(Locale.US, "{\"id\":%d,\"scrId\":1001,\"start\":\"%s\",\"isIdle\":true,"
                    + "\"planId\":101,\"duration\":3,\"isMonitor\":true}", 10 + i, time(at)));
            at.add(Calendar.SECOND, 3);
        }
        write("menus/2001.json", "[" + String.join(",", menus) + "]");

        start("A0B1C2D3E4F5");
        final FrameLayout container = playerView.getScreenContainerLayout();
        final boolean[] dspShown = {false};
        assertTrue(device.runUntil(() -> {
            for (int i = 0; i < container.getChildCount(); i++) {
                View layer = ((ViewGroup) container.getChildAt(i)).getChildAt(0);
                // Accumulated with |= so that a DSP layer seen in any sample still counts after it
                // is gone.
                dspShown[0] |= layer instanceof AdLayerView && ((AdLayerView) layer).getScreenType() == ScreenType.DSP_AD_SCREEN;
            }
            return dspShown[0] && logged("GET win");
        }, 45000));
        assertTrue(logged("getAd"));
        assertTrue(PlayerController.adInitialized);
    }

    /**
     * Runs one task directly, bypassing the server poll. The id is 100 + type*10 + taskId: type 1
     * with taskId 3 gives 113, the cmdId the snapshot report is then searched for.
     */
    private void execute(int type, long taskId) {
        PlayTask task = new PlayTask();
        task.setId(100 + type * 10 + taskId);
        task.setTaskId(taskId);
        task.setType((short) type);
        PlayerTaskManager.getInstance().executeTasks(Collections.singletonList(task), false);
    }

    @Test
    public void eachCommandDoesItsWork() throws Exception {
        start("A0B1C2D3E4F5");
        assertTrue(device.runUntil(() -> started, 15000));
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        // Starting from volume 5, command 5 raises it to 6. Two command 6 calls then lower it to
        // 4.
        execute(1, 5);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        execute(1, 6);
        execute(1, 6);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        execute(1, 3);
        assertTrue(device.runUntil(() -> logged("reportSnapshot {mac=A0B1C2D3E4F5, cmdId=113"), 15000));
        // The number of pieces the log splits into on "getTask "; a higher count later means at
        // least one new task request after command 4.
        int polls = StandIns.log().split("getTask ").length;
        execute(1, 4);
        assertTrue(device.runUntil(() -> StandIns.log().split("getTask ").length > polls, 15000));
        int infos = StandIns.log().split("getMyInfo ").length;
        execute(1, 1);
        execute(1, 2);
        // Commands 1 and 2 must each cause a getMyInfo request, so two more than before are
        // awaited.
        assertTrue(device.runUntil(() -> StandIns.log().split("getMyInfo ").length >= infos + 2, 15000));
        // no root here: the reboot is acknowledged and not done
        execute(1, 7);
        // The acknowledgment carries taskId=117, the id execute builds for type 1 with command 7,
        // and playback must keep running.
        assertTrue(device.runUntil(() -> logged("taskId=117, type=1"), 15000));
        assertTrue(PlayerController.getInstance().isPlaying());
    }

    @Test
    public void eachTaskTypeDoesItsWork() throws Exception {
        start("A0B1C2D3E4F5");
        assertTrue(device.runUntil(() -> started, 15000));

        execute(2, 1001);
        // The type-2 task for screen 1001 must store the screen and download its material into the
        // material folder under that exact file name.
        assertTrue(device.runUntil(() -> new File(TorsaNiaFileUtil.getMatPath(), "a22f23df7c01c862108ebd760b2c6fcf").exists(), 15000));
        assertNotNull(PlayerRepository.getInstance().getScreenById(1001));

        execute(5, 5001);
        // The type-5 task for 5001 must both store the layer and download its material.
        assertTrue(device.runUntil(() -> PlayerRepository.getInstance().getEmergentLayer(5001) != null
                && new File(TorsaNiaFileUtil.getMatPath(), "9b561f9ae996a87d04d4a808d6575c41").exists(), 15000));

        execute(6, 101);
        assertTrue(device.runUntil(() -> logged("reportMaterialStatus {playCode=A0B1C2D3E4F5, planId=101"), 15000));

        final FrameLayout container = playerView.getScreenContainerLayout();
        // Type 9 with id 4001 must show a VideoLayerView in the first screen. Type 10 with the
        // same id must leave the container empty by the time its acknowledgment is logged.
        execute(9, 4001);
        assertTrue(device.runUntil(() -> container.getChildCount() > 0
                && ((ViewGroup) container.getChildAt(0)).getChildAt(0) instanceof VideoLayerView, 15000));
        execute(10, 4001);
        assertTrue(device.runUntil(() -> logged("taskId=4001, type=10"), 15000));
        assertEquals(0, container.getChildCount());

        execute(7, 3001);
        // Type 7 reports liveStatus 1 for live 3001, and type 8 then reports liveStatus 3.
        assertTrue(device.runUntil(() -> logged("reportLiveEvent {mac=A0B1C2D3E4F5, liveId=3001, liveStatus=1"), 15000));
        execute(8, 3001);
        assertTrue(device.runUntil(() -> logged("liveId=3001, liveStatus=3"), 15000));
    }

    @Test
    public void joinedScreensTakeEachMaterialInTurnAndAFollowerPlaysWhatTheLeaderNames() throws Exception {
        // this device leads (sort 1); the other two screens' addresses reach the test's listener,
        // the JVM's HTTP proxy
        write("players/A0B1C2D3E4F5/myInfo.json", read("players/A0B1C2D3E4F5/myInfo.json")
                .replace("\"joinId\": null", "\"joinId\": 7001"));
        // The join group lists three positions by sort, each with an ip that play commands are
        // sent to. All of them reach the proxy set up below.
        write("players/A0B1C2D3E4F5/joinInfo.json", "{\"id\":7001,\"positionList\":[{\"sort\":1,\"ip\":\"192.0.2.1\"},"
                + "{\"sort\":2,\"ip\":\"192.0.2.2\"},{\"sort\":3,\"ip\":\"192.0.2.3\"}]}");
        // Sets every material duration in screen 1001 to 1 s so turns pass quickly. The regex
        // matches the number just before the dynamic key.
        write("screens/1001.json", read("screens/1001.json")
                .replaceAll("\"duration\": \\d+, \"dynamic", "\"duration\": 1, \"dynamic"));
        final List<String> peers = Collections.synchronizedList(new ArrayList<>());
        // Port 0 picks a free port. Requests arrive through the proxy, so getRequestURI holds the
        // absolute URL, which indexesSentTo matches by prefix. Each request gets a code 0 answer.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            peers.add(exchange.getRequestURI().toString());
            byte[] ok = "{\"code\":0,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        proxy.start();
        // These properties route HttpURLConnection traffic for the whole JVM through the proxy.
        // The finally block clears them and stops the proxy, so later tests connect directly.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        try {
            // bound before: the first poll doesn't start the plain menu before the player info is in
            PreferenceCache.getMainStore().putBoolean("is_bind", true);
            start("A0B1C2D3E4F5");
            // Each of the other two positions must have received index 0, 1, 0, 1 in that order:
            // two passes over two materials.
            String turns = "index=0, index=1, index=0, index=1";
            assertTrue(peers.toString(), device.runUntil(() -> indexesSentTo("192.0.2.3", peers).contains(turns)
                    && indexesSentTo("192.0.2.2", peers).contains(turns), 30000));
            assertTrue(peers.contains("http://192.0.2.2:4567/sendPlay"));

            FrameLayout container = playerView.getScreenContainerLayout();
            final String[] answer = new String[1];
            // The blocking GET runs on its own thread so that runUntil can keep stepping the
            // device while the request is answered.
            Thread leader = new Thread(() -> answer[0] = get("http://127.0.0.1:4567/sendMaterialPlayObj?planId=101&index=1"));
            leader.start();
            assertTrue(device.runUntil(() -> !leader.isAlive(), 20000));
            assertTrue(answer[0], answer[0].contains("\"code\":0"));
            // After a play command naming plan 101 and index 1, the container's first child must
            // be a UniScreenAdLayerView.
            assertTrue(container.getChildAt(0) instanceof UniScreenAdLayerView);
            Thread play = new Thread(() -> answer[0] = get("http://127.0.0.1:4567/sendPlay"));
            play.start();
            assertTrue(device.runUntil(() -> !play.isAlive(), 20000));
            assertTrue(answer[0], answer[0].contains("\"code\":0"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop(0);
        }
    }

    /**
     * Collects the index=... tails of sendMaterialPlayObj requests to one ip, in arrival order,
     * printed like [index=0, index=1]. Iterating a synchronized list must hold its lock, because
     * the proxy thread keeps adding to it.
     */
    private static String indexesSentTo(String ip, List<String> requests) {
        List<String> indexes = new ArrayList<>();
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith("http://" + ip + ":4567/sendMaterialPlayObj")) {
                    indexes.add(request.substring(request.indexOf("index=")));
                }
            }
        }
        return indexes.toString();
    }

    /**
     * Returns the response body, or the exception's text on failure, so the caller's assertion
     * prints it as the message instead of the thread dying.
     */
    private static String get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return e.toString();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies chunks while read returns more than 0; -1 at end of stream stops the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
