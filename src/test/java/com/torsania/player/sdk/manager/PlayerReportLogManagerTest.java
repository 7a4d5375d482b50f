/*
 * Tests how PlayerReportLogManager reports play logs to the server that StandIns.server() sets up;
 * reports are counted by splitting StandIns.log() on "reportPlayLog". The first test reports one
 * log and polls until the server has seen it with the player code and the screen id. The second
 * test points Retrofit at an address where requests fail, drives the retry delays with a
 * TestScheduler, and checks that the logs stay held until a later report to the server carries
 * them. tearDown resets the RxJava hooks and points the shared ApiManager back at StandIns.SERVER.
 */
package com.torsania.player.sdk.manager;

import com.torsania.player.StandIns;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.api.ApiManager;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerReportLogManagerTest {
    private final PlayerReportLogManager manager = PlayerReportLogManager.getInstance();

    @Before
    public void setUp() throws Exception {
        StandIns.server();
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder().playCode("A0B1C2D3E4F5").build());
        PlayerDatabaseDataSource.getInstance().clearAll();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        ApiManager.getInstance().initRetrofit("http://" + StandIns.SERVER + "/");
    }

    private static PlayLog log(long scrId) {
        PlayLog log = new PlayLog();
        log.setScrId(scrId);
        log.setStart("2030-01-01 08:00:00");
        return log;
    }

    private int reports() throws Exception {
        // Splitting gives one more piece than there are occurrences (two reports give three
        // pieces), hence the minus 1.
        return StandIns.log().split("reportPlayLog").length - 1;
    }

    /**
     * Polls up to 200 times, 50 ms apart, about 10 s in all.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void playLogsReachTheServer() throws Exception {
        List<PlayLog> pending = new ArrayList<>(Collections.singletonList(log(7)));
        manager.reportPlayLogs(pending);
        // Clearing the list right after the call checks that the report doesn't depend on the
        // caller's list.
        pending.clear();

        waitFor(() -> reports() == 1);
        assertTrue(StandIns.log(), StandIns.log().contains("mac=A0B1C2D3E4F5") && StandIns.log().contains("\"scrId\":7"));
        assertTrue(manager.getPlayLogs().isEmpty());
    }

    @Test
    public void logsTheServerMissesAreKeptForTheExportAndGoWithTheNextReport() throws Exception {
        TestScheduler retryClock = new TestScheduler();
        // Retry delays run on the computation scheduler, which is replaced here by retryClock, so
        // time moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> retryClock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Nothing answers on this port, so each request fails.
        ApiManager.getInstance().initRetrofit("http://127.0.0.1:9/");

        manager.reportPlayLogs(Arrays.asList(log(1), log(2)));
        // Advances the retry clock three minutes in one-minute steps so the delayed retries fire;
        // both logs must still be held afterwards.
        retryClock.advanceTimeBy(1, TimeUnit.MINUTES);
        retryClock.advanceTimeBy(1, TimeUnit.MINUTES);
        retryClock.advanceTimeBy(1, TimeUnit.MINUTES);
        assertEquals(2, manager.getPlayLogs().size());
        assertEquals(2, manager.getPlayLogs().size());

        ApiManager.getInstance().initRetrofit("http://" + StandIns.SERVER + "/");
        // With io on trampoline the report runs at once, so the server log can be checked without
        // waiting; it must show two reports that include screens 1 and 2.
        manager.reportPlayLogs(Collections.singletonList(log(3)));
        assertEquals(2, reports());
        assertTrue(StandIns.log().contains("\"scrId\":1") && StandIns.log().contains("\"scrId\":2"));
        assertTrue(manager.getPlayLogs().isEmpty());
    }
}
