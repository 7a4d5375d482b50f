/*
 * Exercises PlayerRepository against the local database and StandIns' server: storing and reading
 * back screens, play logs and emergent layers; fetching player info, tasks, screens and menus; and
 * the retry rule of RetryWhenNetworkFunction. setUp sets a play code and ad size, then clears the
 * database so each test starts empty. The retry test swaps RxJava's computation scheduler for a
 * TestScheduler so its delays run in virtual time, and it resets the plugins afterwards.
 */
package com.torsania.player.sdk.store;

import com.torsania.player.StandIns;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.api.ApiException;
import com.torsania.player.sdk.api.RetryWhenNetworkFunction;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PlayerRepositoryTest {
    /**
     * One shared singleton, so state carried between tests is reset only through clearAll in
     * setUp.
     */
    private final PlayerRepository repository = PlayerRepository.getInstance();

    @Before
    public void setUp() throws Exception {
        StandIns.server();
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder()
                .playCode("A0B1C2D3E4F5").adWidth(1280).adHeight(720).build());
        PlayerDatabaseDataSource.getInstance().clearAll();
        Thread.sleep(100);
    }

    /**
     * Builds a screen holding one layer with one PDF material (type 4); scrId and md5 vary so a
     * test can save two versions of the same screen.
     */
    private static Screen screen(long scrId, String md5) {
        MaterialItem pdf = new MaterialItem();
        pdf.setMatType(4);
        pdf.setMatMD5(md5);
        pdf.setFileName("deck.pdf");
        pdf.setPdfDuration(30);
        pdf.setCoverImage("cover.png");
        Layer layer = new Layer();
        layer.setItemList(new ArrayList<>(Collections.singletonList(pdf)));
        Screen screen = new Screen();
        screen.setScrId(scrId);
        screen.setPlanId(7);
        screen.setLiveId(9L);
        screen.setLiveUrl("rtmp://live");
        screen.setBeginTime("2030-01-01 08:00:00");
        screen.setLayerList(new ArrayList<>(Collections.singletonList(layer)));
        return screen;
    }

    @Test
    public void aScreenReadBackFromTheStoreKeepsWhatPlayingItNeeds() {
        PlayTask task = new PlayTask();
        task.setId(5);
        // Saving twice under scrId 42, with md5 old and then new, replaces rather than adds: one
        // screen remains and it carries new.
        repository.saveScreen(task, screen(42, "old"));
        repository.saveScreen(task, screen(42, "new"));

        Screen stored = repository.getScreenById(42);
        assertEquals(1, repository.getAllScreens().size());
        assertEquals(1, stored.getLayerList().size());
        MaterialItem item = stored.getLayerList().get(0).getItemList().get(0);
        assertEquals("new", item.getMatMD5());
        // File name, PDF duration, cover image and the live fields are checked because playing
        // needs them after a reload.
        assertEquals("deck.pdf", item.getFileName());
        assertEquals(30, item.getPdfDuration());
        assertEquals("cover.png", item.getCoverImage());
        assertEquals(Long.valueOf(9), stored.getLiveId());
        assertEquals("rtmp://live", stored.getLiveUrl());
        assertEquals("2030-01-01 08:00:00", stored.getBeginTime());
        // getTaskScreen looks the screen up by the plan id 7 set in screen, not by the task id 5.
        assertEquals(42, repository.getTaskScreen(7).getScrId());

        // deleteTask is given the scrId here, and afterwards the screen is gone.
        repository.deleteTask(42);
        assertNull(repository.getScreenById(42));
    }

    @Test
    public void playLogsAreTakenFiftyAtATimeAndEmergentLayersByTime() {
        List<PlayLog> logs = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            PlayLog log = new PlayLog();
            log.setScrId(i);
            logs.add(log);
        }
        repository.savePlayLogs(logs);
        // Each read hands out at most 50 logs and never hands them out again: 60 gives 50, then
        // 10, then 0.
        assertEquals(50, repository.getPlayLogs().size());
        assertEquals(10, repository.getPlayLogs().size());
        assertEquals(0, repository.getPlayLogs().size());

        EmergentLayer now = new EmergentLayer();
        now.setId(1);
        now.setEnable(true);
        now.setBeginDate("2000-01-01");
        now.setBeginTime("00:00:00");
        now.setEndDate("2099-12-31");
        now.setEndTime("23:59:59");
        // This layer's window closed at midnight starting 2000-01-02, so at the current time only
        // layer 1 is within its dates.
        EmergentLayer over = new EmergentLayer();
        over.setId(2);
        over.setEnable(true);
        over.setBeginDate("2000-01-01");
        over.setBeginTime("00:00:00");
        over.setEndDate("2000-01-02");
        over.setEndTime("00:00:00");
        repository.saveEmergentLayer(now);
        repository.saveEmergentLayer(over);
        List<EmergentLayer> current = repository.getEmergentLayersByTask(System.currentTimeMillis());
        assertEquals(1, current.size());
        assertEquals(1, current.get(0).getId());
        // An id that was never saved gives null rather than throwing.
        assertNull(repository.getEmergentLayer(3));
    }

    @Test
    public void theServerIsAskedThroughTheSettingAndItsCodesAreChecked() {
        // The bound play code gets position id 1001; an unknown code comes back as an ApiException
        // with error code 101.
        PlayerInfo info = repository.fetchPlayerInfo("A0B1C2D3E4F5").blockingFirst();
        assertEquals(Long.valueOf(1001), info.getPositionId());
        try {
            repository.fetchPlayerInfo("UNKNOWN0CODE").blockingFirst();
            fail("an unbound player got its info");
        } catch (ApiException e) {
            assertEquals(101, e.getErrorCode());
        }

        // For this play code the server's answer holds two tasks.
        List<PlayTask> tasks = repository.fetchPlayTasks("A0B1C2D3E4F5", -1, 1, "", "", 1, true, 0, 1, 0, 0)
                .blockingFirst();
        assertEquals(2, tasks.size());
        PlayTask screenTask = new PlayTask();
        screenTask.setTaskId(1001);
        // fetchScreen stores what it fetched, so the screen is read back from the store under
        // scrId 1001; the second item of its first layer is the video material.
        repository.fetchScreen(screenTask).blockingFirst();
        Screen stored = repository.getScreenById(1001);
        MaterialItem video = stored.getLayerList().get(0).getItemList().get(1);
        assertEquals("sample.mp4", video.getFileName());
        assertEquals("a22f23df7c01c862108ebd760b2c6fcf", video.getMatMD5());
        assertEquals(3, video.getDuration());
        assertEquals(2, video.getMatType());

        PlayTask menuTask = new PlayTask();
        menuTask.setTaskId(2001);
        // loadPlayMenus both emits the menus and keeps them as getCachedMenus.
        List<PlayMenu> menus = repository.loadPlayMenus(menuTask).blockingFirst();
        assertEquals(1001, menus.get(0).getScrId());
        assertEquals(menus, repository.getCachedMenus());

        PlayTask missing = new PlayTask();
        missing.setTaskId(9999);
        try {
            // Task 9999 has no menus. Either an ApiException, or the NoSuchElementException
            // blockingFirst throws on an empty stream, is accepted, as long as no empty list is
            // emitted.
            repository.loadPlayMenus(missing).blockingFirst();
            fail("an empty menu list was handed on");
        } catch (RuntimeException e) {
            assertTrue(e.toString(), e instanceof ApiException || e instanceof NoSuchElementException);
        }
    }

    @Test
    public void aFailedRequestIsTriedThreeTimesMoreAndAnApiErrorIsNot() {
        TestScheduler clock = new TestScheduler();
        // Timer-based delays default to the computation scheduler, so this makes them wait on
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            // A one-element array lets the lambda count subscriptions.
            final int[] calls = {0};
            TestObserver<String> network = Observable.<String>create(emitter -> {
                calls[0]++;
                emitter.onError(new IOException("no network"));
            }).retryWhen(new RetryWhenNetworkFunction()).test();
            // Retry n waits 3n seconds, so calls happen at 0, 3, 9 and 18 seconds. At 17 seconds
            // three calls have happened and no error has been passed on.
            clock.advanceTimeBy(3 + 6 + 9 - 1, TimeUnit.SECONDS);
            assertEquals(3, calls[0]);
            network.assertNoErrors();
            // The fourth call, at 18 seconds, fails too, and after three retries the IOException
            // reaches the observer.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertEquals(4, calls[0]);
            network.assertError(IOException.class);

            calls[0] = 0;
            TestObserver<String> refused = Observable.<String>create(emitter -> {
                calls[0]++;
                emitter.onError(new ApiException("unbound", 101));
            }).retryWhen(new RetryWhenNetworkFunction()).test();
            // An ApiException is passed on at once: even after 60 seconds only the first call
            // happened.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            assertEquals(1, calls[0]);
            refused.assertError(ApiException.class);
        } finally {
            // Resetting in finally gives later tests real schedulers even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
