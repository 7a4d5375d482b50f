/*
 * Starts a download whose material md5 does not match the served ad.png, then checks through RxBus
 * DownloadingEvents and the file system that it is refused. The first event is type 1, a type 5
 * follows and type 4 never comes. Neither the file nor its .tmp is left, and no download record is
 * kept for the url.
 */
package com.torsania.player.sdk.store.download.manager;

import com.torsania.player.StandIns;
import com.torsania.player.sdk.common.DownloadingEvent;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadInfoManagerTest {

    @Test
    public void aDownloadWhoseMd5DiffersFromTheMaterialsIsRefused() throws Exception {
        StandIns.server();
        String url = "http://" + StandIns.SERVER + "/materials/ad.png";
        String md5 = "d7b600e0c66bb4d078bab27db6ccca34";
        File file = new File(TorsaNiaFileUtil.getMatPath(), md5);
        MaterialItem item = new MaterialItem();
        item.setMatMD5(md5);
        item.setMatUrl(url);
        // The subscriber may add events from a download thread while the test reads them, hence a
        // copy-on-write list.
        final List<Integer> events = new CopyOnWriteArrayList<>();
        Disposable watch = RxBus.getInstance().toObserverable(DownloadingEvent.class)
                .subscribe(e -> events.add(e.getType()));

        DownloadInfoManager.getInstance().startDownload(item, file.getAbsolutePath());
        // Polls up to 250 times at 20 ms each, about five seconds, for event 5.
        for (int i = 0; i < 250 && !events.contains(5); i++) {
            Thread.sleep(20);
        }
        // Disposing keeps the subscription on the shared RxBus from outliving the test.
        watch.dispose();

        assertEquals(Integer.valueOf(1), events.get(0));
        assertTrue(events.contains(5));
        assertFalse(events.contains(4));
        assertFalse(file.exists());
        assertFalse(new File(file.getPath() + ".tmp").exists());
        assertNull(PlayerRepository.getInstance().getDownInfo(url));
    }
}
