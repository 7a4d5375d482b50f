/*
 * Tests the reserve screen from PlayReserveManager. createReserveScreen returns a one-layer,
 * one-item screen sized to the configured 1280×720 ad area; while the server's reserve image is
 * not on disk the item is a TorsaNia_Reverse logo, and once the image is downloaded the item is
 * that image. setUp empties the database and the reserve image folder and saves player info with
 * reserve image version "1". It also routes RxJava's io scheduler to trampoline, so fetching and
 * downloading finish before the next statement and a second call sees what the first one fetched;
 * tearDown resets these hooks.
 */
package com.torsania.player.sdk.manager;

import com.torsania.player.StandIns;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.common.PlanType;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayReserveManagerTest {
    /**
     * MD5 of the reserve image the server offers; the item, the saved file and the stored version
     * are all compared with it.
     */
    private static final String RESERVE_MD5 = "902ff682290c0f3f69a2bd5f66cfd6ad";
    private final PlayReserveManager manager = PlayReserveManager.getInstance();
    private File data;

    @Before
    public void setUp() throws Exception {
        // data is the folder returned by StandIns.server(); the second test rewrites
        // reserveImage.json inside it.
        data = StandIns.server();
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder()
                .playCode("A0B1C2D3E4F5").adWidth(1280).adHeight(720).build());
        PlayerDatabaseDataSource.getInstance().clearAll();
        // The reserve folder starts empty, so the first call finds no downloaded image.
        TorsaNiaFileUtil.deleteDir(TorsaNiaFileUtil.getReserveImagePath());
        PlayerInfo info = new PlayerInfo();
        // Version "1" matches the version that reserveImage.json gives in the second test.
        info.setRsvImgVer("1");
        PlayerInfoManager.getInstance().savePlayerInfo(info);
        // the fetch and download run where they are asked for, so each call sees their result
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Checks the fixed shape of a reserve screen: reserve screen id and plan id, one layer of type
     * 0 at the configured 1280×720, and one item, which it returns.
     */
    private static MaterialItem reserveItem(Screen screen) {
        assertEquals(ScreenType.RESERVE_SCREEN.getId(), screen.getScrId());
        assertEquals(PlanType.RESERVE_PLAN.getPlanId(), screen.getPlanId());
        assertEquals(1, screen.getLayerList().size());
        Layer layer = screen.getLayerList().get(0);
        assertEquals(0, layer.getType());
        assertEquals(1280, layer.getWidth());
        assertEquals(720, layer.getHeight());
        assertEquals(1, layer.getItemList().size());
        return layer.getItemList().get(0);
    }

    @Test
    public void theLogoStandsUntilTheServersReserveImageIsDownloaded() {
        // The first call finds no image on disk, so it returns the logo item, whose name is not a
        // file in the reserve folder.
        MaterialItem logo = reserveItem(manager.createReserveScreen());
        File logoFile = new File(TorsaNiaFileUtil.getReserveImagePath(), logo.getMatMD5());
        assertTrue(logoFile.getPath().contains("TorsaNia_Reverse"));
        assertFalse(logoFile.exists());

        // Under trampoline, the download started by the first call is already done, so this call
        // uses the image saved under its MD5.
        MaterialItem image = reserveItem(manager.createReserveScreen());
        assertEquals(MaterialType.IMAGE.getCode(), image.getMatType());
        assertEquals(RESERVE_MD5, image.getMatMD5());
        assertEquals(RESERVE_MD5, TorsaNiaFileUtil.getFileMD5String(
                new File(TorsaNiaFileUtil.getReserveImagePath(), image.getMatMD5())));
        assertEquals(RESERVE_MD5, manager.getReserveVersion().getFileMD5());
    }

    @Test
    public void aReserveFileThatFailsItsMd5IsNotKept() throws Exception {
        String wrongMd5 = "00000000000000000000000000000000";
        // Points the reserve entry at an image together with a fileMD5 the image doesn't have, so
        // the download fails its check.
        Files.write(new File(data, "reserveImage.json").toPath(), ("{\"type\": 1, \"url\": \"{base}materials/reserve.png\","
                + " \"version\": \"1\", \"fileMD5\": \"" + wrongMd5 + "\"}").getBytes(StandardCharsets.UTF_8));

        // Called twice: the second call sees the result of the download the first call started.
        manager.createReserveScreen();
        MaterialItem item = reserveItem(manager.createReserveScreen());

        assertTrue(item.getMatMD5().contains("TorsaNia_Reverse"));
        // The file that failed its check is not kept, which leaves the reserve folder empty.
        assertEquals(0, TorsaNiaFileUtil.getReserveImagePath().list().length);
    }
}
