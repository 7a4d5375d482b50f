/*
 * Checks that a connectivity broadcast makes a running player ask for its tasks once more. setUp
 * configures the player and subscribes to the RxBus, counting MessageEvents of type 3 as polls in
 * a shared AtomicInteger. The test starts the player and stops its regular polling once the count
 * settles. It then delivers CONNECTIVITY_ACTION to NetWorkStateReceiver and expects exactly one
 * extra poll. tearDown disposes the subscription so later tests stop counting.
 */
package com.torsania.player.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.torsania.player.StandIns;
import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.common.MessageEvent;
import com.torsania.player.sdk.manager.PlayerTaskManager;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.view.playerViews.TorsaniaPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A network change while the player runs: the engine asks the server for its tasks at once.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicInteger polls = new AtomicInteger();
    private Disposable pollEvents;

    @Before
    public void setUp() throws Exception {
        StandIns.server();
        TorsaniaPlayer.setTorsaniaPlayerConfig(new TorsaniaPlayerConfig.Builder()
                .playCode("A0B1C2D3E4F5").adWidth(1280).adHeight(720).build());
        pollEvents = RxBus.getInstance().toObserverable(MessageEvent.class).subscribe(event -> {
            if (event.getType() == 3) {
                polls.incrementAndGet();
            }
        });
    }

    @After
    public void tearDown() {
        pollEvents.dispose();
    }

    /**
     * Idles the main looper and sleeps 10 ms per round, for at most tenthsOfASecond*10 rounds: 10
     * gives 100 rounds, about one second. It stops early once count polls are seen. On timeout it
     * returns silently, so callers assert on polls themselves.
     */
    private void waitForPolls(int count, int tenthsOfASecond) throws Exception {
        for (int i = 0; i < tenthsOfASecond * 10 && polls.get() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aNetworkChangeAsksTheServerForTasksAtOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TorsaniaPlayerView playerView = new TorsaniaPlayerView(activity);
        activity.setContentView(playerView);
        TorsaniaPlayer.getInstance().start(playerView);
        // the start and the first bound answer each ask once; then the poll is stopped
        int asked;
        // Each pass stops polling, then waits up to a second for one more poll. The loop ends only
        // after at least one poll was seen and none arrived during the wait, so a poll already in
        // flight when stopPolling ran is folded into asked.
        do {
            asked = polls.get();
            PlayerTaskManager.getInstance().stopPolling();
            waitForPolls(asked + 1, 10);
        } while (asked == 0 || polls.get() != asked);

        new NetWorkStateReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // Waits up to ten seconds. The equality check fails if no poll came, or if a second one
        // arrived before the assert.
        waitForPolls(asked + 1, 100);
        assertEquals(asked + 1, polls.get());
    }
}
