/*
 * Checks that PlayerSnapshotManager keeps a snapshot log pending until the server from
 * StandIns.server() has taken it along with its picture. A sample picture is copied into the
 * snapshot folder under the log's file name, and the log is reported. The test then polls up to
 * 250 times, 20 ms apart, for the pending list to empty, and finally checks that the picture is
 * still in the folder.
 */
package com.torsania.player.sdk.manager;

import com.torsania.player.StandIns;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SnapshotLog;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PlayerSnapshotManagerTest {

    @Test
    public void aSnapshotLogIsKeptUntilTheServerHasTakenItWithItsPicture() throws Exception {
        StandIns.server();
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder().playCode("A0B1C2D3E4F5").build());
        PlayerDatabaseDataSource.getInstance().clearAll();
        // The source path is relative to the working directory of the test run, and
        // REPLACE_EXISTING lets the copy succeed on a rerun.
        Files.copy(Paths.get("stubs/server/data/materials/sample.png"),
                new File(TorsaNiaFileUtil.getSnapPath(), "2024-01-01_101_md5.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        SnapshotLog log = new SnapshotLog();
        log.setPlanId(101);
        log.setScrId(1001);
        log.setDatetime("2024-01-01 10:00:00");
        log.setFileName("2024-01-01_101_md5.png");

        PlayerSnapshotManager.getInstance().reportSnapshotLog(log);
        // Right after the call, the log is still pending.
        assertEquals(1, PlayerSnapshotManager.getInstance().getSnapshotLogs().size());
        for (int i = 0; i < 250 && !PlayerSnapshotManager.getInstance().getSnapshotLogs().isEmpty(); i++) {
            Thread.sleep(20);
        }

        assertEquals(0, PlayerSnapshotManager.getInstance().getSnapshotLogs().size());
        // The picture remains in the snapshot folder after the upload.
        assertEquals(1, TorsaNiaFileUtil.getSnapPath().list().length);
    }
}
