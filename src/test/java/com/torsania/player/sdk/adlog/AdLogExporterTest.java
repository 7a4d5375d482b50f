/*
 * Checks that stored play and snapshot logs are exported as a zip to a mounted USB disk. setUp
 * sets the player code and clears the database. The test saves two play logs on different days,
 * plus one snapshot log with its image file. It then sends ACTION_MEDIA_MOUNTED for a temporary
 * folder to USBDiskReceiver twice. Without a torsaniaAdlogs folder only usbPublish.log appears;
 * with one, a single zip is written into it. unzip reads the archive into a name-sorted map so its
 * entries can be compared as an ordered array.
 */
package com.torsania.player.sdk.adlog;

import android.content.Intent;
import android.net.Uri;

import com.torsania.player.Steps;
import com.torsania.player.receiver.USBDiskReceiver;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SnapshotLog;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdLogExporterTest {
    /**
     * Used as the zip's name prefix and as the top folder of every entry inside it.
     */
    private static final String CODE = "A0B1C2D3E4F5";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder().playCode(CODE).build());
        PlayerDatabaseDataSource.getInstance().clearAll();
    }

    /**
     * Start and end are equal, so the log's day is the same whichever field sets its folder; a
     * start of 10:00 on some day lands under that day's yyyyMMdd folder.
     */
    private static PlayLog playLog(String start) {
        PlayLog log = new PlayLog();
        log.setPlanId(7);
        log.setScrId(42);
        log.setStart(start);
        log.setEnd(start);
        return log;
    }

    private static Map<String, String> unzip(File zip) throws Exception {
        // TreeMap sorts the names, so keySet order does not depend on the order entries were
        // written.
        Map<String, String> entries = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Decoded as UTF-8 text. The image entry can be compared as a string because the
                // test wrote the ASCII bytes png into it.
                entries.put(entry.getName(), out.toString("UTF-8"));
            }
        }
        return entries;
    }

    @Test
    public void exportZipsEachDaysPlayAndSnapshotLogsOntoADiskThatHasTheLogFolder() throws Exception {
        PlayerRepository.getInstance().savePlayLogs(Arrays.asList(
                playLog("2024-03-01 10:00:00"), playLog("2024-03-02 09:30:00")));
        SnapshotLog snapshot = new SnapshotLog();
        snapshot.setDatetime("2024-03-01 10:00:05");
        snapshot.setFileName("2024-03-01_7_42.png");
        PlayerRepository.getInstance().saveSnapshotLog(snapshot);
        // The image named in the snapshot log must exist in the snapshot folder for the export to
        // pack it under imgFile.
        Files.write(new File(TorsaNiaFileUtil.getSnapPath(), "2024-03-01_7_42.png").toPath(), "png".getBytes());
        File usb = folder.newFolder("usb");

        Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(usb));
        new USBDiskReceiver().onReceive(RuntimeEnvironment.getApplication(), mounted);
        // the receiver's thread publishes after the export, which found no log folder
        assertTrue(Steps.until(() -> new File(usb, "usbPublish.log").exists()));
        // Only the publish log is on the disk: without the log folder, nothing is exported.
        assertArrayEquals(new String[]{"usbPublish.log"}, usb.list());

        File logFolder = new File(usb, "torsaniaAdlogs");
        assertTrue(logFolder.mkdir());
        new USBDiskReceiver().onReceive(RuntimeEnvironment.getApplication(), mounted);
        // Waits for the toast text the export shows once it has finished, and only then inspects
        // the folder.
        assertTrue(Steps.until(() -> "日志导出成功".equals(ShadowToast.getTextOfLatestToast())));

        File[] zips = logFolder.listFiles();
        assertEquals(1, zips.length);
        // The name combines the code with the hash getFileMD5String computes over the zip itself,
        // so it is checked against the written file.
        assertEquals(CODE + "-" + TorsaNiaFileUtil.getFileMD5String(zips[0]) + ".zip", zips[0].getName());
        Map<String, String> entries = unzip(zips[0]);
        // One yyyyMMdd folder per day. The snapshot, its image and a play log share the first day;
        // the second day has only its play log.
        assertArrayEquals(new String[]{CODE + "/20240301/PlayLog.json", CODE + "/20240301/SnapshotLog.json",
                CODE + "/20240301/imgFile/2024-03-01_7_42.png", CODE + "/20240302/PlayLog.json"},
                entries.keySet().toArray());
        assertTrue(entries.get(CODE + "/20240301/PlayLog.json").contains("2024-03-01 10:00:00"));
        assertTrue(entries.get(CODE + "/20240302/PlayLog.json").contains("2024-03-02 09:30:00"));
        assertTrue(entries.get(CODE + "/20240301/SnapshotLog.json").contains("2024-03-01_7_42.png"));
        assertEquals("png", entries.get(CODE + "/20240301/imgFile/2024-03-01_7_42.png"));
    }
}
