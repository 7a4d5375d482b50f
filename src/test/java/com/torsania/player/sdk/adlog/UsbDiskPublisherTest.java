/*
 * Tests publishing an offline package from a USB disk from start to finish. buildPackage lays out
 * a player folder with player info, a task list, one screen, one emergent layer and two materials,
 * zips it, and names the zip after its own MD5 inside the disk's torsaniaOfflineDown folder. The
 * test hands a media-mounted intent for the disk folder to USBDiskReceiver, then polls with
 * waitFor until a result shows up in the disk's usbPublish.log or in a toast. The first run uses a
 * package damaged after it was named, so its name no longer matches its content; the second run
 * uses an intact rebuild and checks the repository, the material folder and the saved player info.
 * setUp sets the player code that the package names carry and empties the database, so each run
 * starts with no screens.
 */
package com.torsania.player.sdk.adlog;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.torsania.player.receiver.USBDiskReceiver;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.R;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.ZipUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * An offline package as the server's tool writes it: "<date>-<player code>-<md5>.zip" in the disk's
 * torsaniaOfflineDown folder, holding the folder "<date>-<player code>".
 */
@RunWith(RobolectricTestRunner.class)
public class UsbDiskPublisherTest {
    /**
     * The player code used in the package folder name and the zip name; setUp configures the
     * player with the same code.
     */
    private static final String CODE = "A0B1C2D3E4F5";

    /**
     * The rule gives each test a fresh directory, deleted afterwards, which serves as both the USB
     * disk and the build area.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();
    /**
     * The repository singleton that the assertions read after publishing; setUp clears the
     * database behind it.
     */
    private final PlayerRepository repository = PlayerRepository.getInstance();

    @Before
    public void setUp() {
        // The package names carry CODE, so the configured play code has to equal it.
        PlayerController.getInstance().setConfig(new TorsaniaPlayerConfig.Builder().playCode(CODE).build());
        PlayerDatabaseDataSource.getInstance().clearAll();
    }

    private void write(File file, String text) throws Exception {
        // Creates nested folders such as material/ and screen/ before the file is written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static PlayTask task(long id, long taskId, short type) {
        PlayTask task = new PlayTask();
        task.setId(id);
        task.setTaskId(taskId);
        task.setType(type);
        return task;
    }

    /** Writes the package into the disk's offline folder and returns it. */
    private File buildPackage(File offlineDown, String date) throws Exception {
        // Each call gets a new build folder from the rule, so rebuilding with the same date
        // doesn't collide with files from an earlier build.
        File root = new File(folder.newFolder(), date + "-" + CODE);
        PlayerInfo info = new PlayerInfo();
        info.setToken("offline-token");
        write(new File(root, "myPlayerInfo.json"), gson.toJson(info));
        // The taskId values of the two tasks, 77 and 42, equal the ids of the emergent layer and
        // the screen written below.
        write(new File(root, "task.json"), gson.toJson(Arrays.asList(task(6, 77, (short) 5), task(5, 42, (short) 2))));
        write(new File(root, "material/clip.mp4"), "clip");
        write(new File(root, "material/notice.png"), "notice");

        MaterialItem item = new MaterialItem();
        item.setMatUrl("clip.mp4");
        // The MD5 is computed from the material file written above, so it matches the content
        // "clip"; after publishing, the test looks the material up under this MD5 in the material
        // folder.
        item.setMatMD5(TorsaNiaFileUtil.getFileMD5String(new File(root, "material/clip.mp4")));
        Layer layer = new Layer();
        layer.setItemList(Collections.singletonList(item));
        Screen screen = new Screen();
        screen.setScrId(42);
        // An end date far in the future keeps the screen from counting as ended.
        screen.setEndDate("2099-12-31");
        screen.setLayerList(Collections.singletonList(layer));
        write(new File(root, "screen/42.json"), gson.toJson(screen));

        EmergentLayer emergent = new EmergentLayer();
        emergent.setId(77);
        emergent.setMaterialUrl("notice.png");
        emergent.setMaterialMd5(TorsaNiaFileUtil.getFileMD5String(new File(root, "material/notice.png")));
        // The date range covers any run day up to 2099, and the times span the whole day.
        emergent.setBeginDate("2024-01-01");
        emergent.setEndDate("2099-12-31");
        emergent.setBeginTime("00:00:00");
        emergent.setEndTime("23:59:59");
        write(new File(root, "emergent/77.json"), gson.toJson(emergent));

        File zip = new File(folder.getRoot(), "package.zip");
        // zipFiles is given the root folder itself, so the archive holds the folder named
        // "<date>-<code>", as the class comment describes.
        ZipUtils.zipFiles(Collections.singletonList(root), zip);
        // The MD5 is taken from the finished zip, so any bytes added later make the name and the
        // content disagree, as the "damage" bytes in the test do.
        File named = new File(offlineDown, date + "-" + CODE + "-" + TorsaNiaFileUtil.getFileMD5String(zip) + ".zip");
        // renameTo reports failure by returning false rather than by throwing, hence the assert.
        assertTrue(zip.renameTo(named));
        return named;
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about 10 s plus idling), and runs pending main-looper
     * work before each check so that posted toasts appear; fails with the given text when the
     * tries run out.
     */
    private static void waitFor(String what, java.util.function.BooleanSupplier check) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    @Test
    public void aPackageWhoseMd5MatchesIsSavedAndPlayedAndACorruptedOneIsRefused() throws Exception {
        File usb = folder.newFolder("usb");
        // The intent's data is the file URI of the disk folder, under which torsaniaOfflineDown is
        // created.
        Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(usb));
        File offlineDown = new File(usb, "torsaniaOfflineDown");
        assertTrue(offlineDown.mkdir());
        File corrupted = buildPackage(offlineDown, "20240102");
        // Opening the stream in append mode adds bytes after the end of the zip, so the MD5 in its
        // name no longer matches its content.
        try (FileOutputStream out = new FileOutputStream(corrupted, true)) {
            out.write("damage".getBytes());
        }

        new USBDiskReceiver().onReceive(app, mounted);

        // The refusal is detected by the offlineFileMD5VerifyFail text appearing in usbPublish.log
        // at the root of the disk.
        String refused = app.getString(R.string.offlineFileMD5VerifyFail);
        File log = new File(usb, "usbPublish.log");
        waitFor("the refusal", () -> log.exists() && new String(readAll(log), StandardCharsets.UTF_8).contains(refused));
        // Nothing from the refused package may reach the repository.
        assertTrue(repository.getAllScreens().isEmpty());
        assertTrue(repository.getEmergentLayers().isEmpty());

        // The damaged zip is removed, so only the intact rebuild lies in the folder; it has the
        // same date but a new MD5 in its name.
        assertTrue(corrupted.delete());
        buildPackage(offlineDown, "20240102");
        new USBDiskReceiver().onReceive(app, mounted);

        String completed = app.getString(R.string.publishCompleted);
        // Completion is detected by the latest toast equalling the publishCompleted text.
        waitFor("the publish", () -> completed.equals(ShadowToast.getTextOfLatestToast()));
        Screen screen = repository.getScreenById(42);
        String clipMd5 = screen.getLayerList().get(0).getItemList().get(0).getMatMD5();
        // Materials are stored in the material path with their MD5 as the file name; reading back
        // "clip" shows the content was copied.
        assertEquals("clip", new String(readAll(new File(TorsaNiaFileUtil.getMatPath(), clipMd5)), StandardCharsets.UTF_8));
        EmergentLayer emergent = repository.getEmergentLayer(77);
        assertEquals("notice", new String(readAll(new File(TorsaNiaFileUtil.getMatPath(), emergent.getMaterialMd5())),
                StandardCharsets.UTF_8));
        // The token from the package's myPlayerInfo.json must become the local player info.
        assertEquals("offline-token", PlayerInfoManager.getInstance().getLocalPlayerInfo().getToken());
    }

    /**
     * Returns an empty array when reading fails, so the polls and assertions compare against empty
     * content instead of throwing.
     */
    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
