/*
 * Sets up a race in AdLayerView. A MaterialDownloadListener finishing its download blocks on the
 * layer's materialLock while the test holds it, and meanwhile the layer drops its playThread. The
 * test checks that the listener neither throws nor leaves the AdLayerPlayer it acquired locked.
 */
package com.torsania.player.sdk.view.playerViews.layer;

import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.menu.AdLayerPlayer;
import com.torsania.player.sdk.menu.ScreenNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaterialDownloadListenerTest {

    @Test
    public void aDownloadEndingAsTheLayerIsReleasedUnlocksThePlayThreadThatItAcquired() throws Exception {
        Layer layer = new Layer();
        layer.setItemList(new ArrayList<>());
        Screen screen = new Screen();
        screen.setScrId(1001);
        screen.setLayerList(Collections.singletonList(layer));
        AdLayerView layerView = new AdLayerView(RuntimeEnvironment.getApplication(), layer, new ScreenNode(screen, 0, 10, false));
        AdLayerPlayer player = new AdLayerPlayer(new ArrayList<>(), 10000, layerView);
        layerView.playThread = player;
        // Exceptions in the worker thread never reach JUnit directly, so they are captured here
        // and asserted null at the end.
        final Throwable[] failure = {null};
        Thread finished = new Thread(() -> new MaterialDownloadListener(layerView, null).onDownloadFinished());
        finished.setUncaughtExceptionHandler((t, e) -> failure[0] = e);

        // a material switch holds the lock while the download ends; the layer is released meanwhile
        layerView.materialLock.lock();
        finished.start();
        // Spins until the worker is actually queued on the lock, so playThread is cleared strictly
        // while it waits; if the thread dies first, the assertion below fails.
        while (finished.isAlive() && !layerView.materialLock.hasQueuedThread(finished)) {
            Thread.yield();
        }
        assertTrue(layerView.materialLock.hasQueuedThread(finished));
        layerView.playThread = null;
        layerView.materialLock.unlock();
        finished.join();

        assertNull(failure[0]);
        // tryAcquire succeeding shows that the player's permit was given back even though the
        // layer had already released the player.
        assertTrue(player.tryAcquire());
    }
}
