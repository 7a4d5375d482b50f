/*
 * Tests the cleaning services. PlayerCleanIntentService's starters queue a service intent on the
 * shadow application; runStarted takes that intent, checks which class it targets, and runs it
 * once through Robolectric's IntentService controller; the test then inspects folders and the
 * repository. file() creates files and backdates their modified time, and date() formats
 * yyyy-MM-dd strings for the end dates that screens and emergent layers carry and for log file
 * names. setUp empties the database, so only the records a test saves are present.
 * CleanLogIntentService is built directly from an intent that names the log folder.
 */
package com.torsania.player.sdk.dataRepository.local;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cleaner services, started through their starters and run as Android runs an IntentService.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanersTest {
    /**
     * One day in milliseconds, 86,400,000; the long literal keeps the product in long arithmetic.
     */
    private static final long DAY = 24 * 3600_000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlayerRepository repository = PlayerRepository.getInstance();

    @Before
    public void setUp() {
        PlayerDatabaseDataSource.getInstance().clearAll();
    }

    /** Runs the service intent the starter just sent. */
    private <T extends IntentService> void runStarted(Class<T> service) {
        // Takes the oldest intent a starter queued, so each call uses up one start.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        // handleIntent runs the work on the test thread, so its effects can be checked as soon as
        // this returns.
        Robolectric.buildIntentService(service, intent).create().handleIntent();
    }

    private static File file(File dir, String name, long age) throws IOException {
        File file = new File(dir, name);
        // createNewFile returns false when the file already exists, so each name can be used only
        // once per folder.
        assertTrue(file.createNewFile());
        // Backdates by age milliseconds; for example, age 8*DAY makes the file look eight days
        // old, which the sweep checks for ad files.
        assertTrue(file.setLastModified(System.currentTimeMillis() - age));
        return file;
    }

    private static Set<String> names(File dir) {
        // A TreeSet sorts the names and drops duplicates, so set comparison ignores listing order.
        return new TreeSet<>(Arrays.asList(dir.list()));
    }

    private static String date(long time) {
        // For example, now minus 10 days gives the date ten days back, used as an end date or as a
        // log-name prefix.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Saves a screen whose single item uses md5 as its material name, plus fileMd5 as the screen's
     * own file when given; saveScreen also takes a task, which carries the screen id.
     */
    private void saveScreen(long scrId, String endDate, String md5, String fileMd5) {
        MaterialItem item = new MaterialItem();
        item.setMatMD5(md5);
        Layer layer = new Layer();
        layer.setItemList(Collections.singletonList(item));
        Screen screen = new Screen();
        screen.setScrId(scrId);
        screen.setEndDate(endDate);
        screen.setFilemd5(fileMd5);
        screen.setLayerList(Collections.singletonList(layer));
        PlayTask task = new PlayTask();
        task.setId(scrId);
        repository.saveScreen(task, screen);
    }

    private void saveEmergent(long id, String endDate, String md5) {
        EmergentLayer layer = new EmergentLayer();
        layer.setId(id);
        layer.setEndDate(endDate);
        layer.setMaterialMd5(md5);
        repository.saveEmergentLayer(layer);
    }

    @Test
    public void cleaningMaterialsDeletesAllButDownloadsInProgressAndSaysSo() throws IOException {
        File mat = TorsaNiaFileUtil.getMatPath();
        // A bare name, a .pdf and a .tmp; only the .tmp, a download in progress, must survive.
        file(mat, "0123abcd", 0);
        file(mat, "4567cdef.pdf", 0);
        file(mat, "89abef01.tmp", 0);
        // A file in the ad folder checks that cleaning materials leaves that folder alone.
        file(TorsaNiaFileUtil.getDspPath(), "ad.mp4", 0);

        PlayerCleanIntentService.startDeleteAllMat(app);
        runStarted(PlayerCleanIntentService.class);
        // Idling runs the toast the service posts to the main looper, so getTextOfLatestToast can
        // see it.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singleton("89abef01.tmp"), names(mat));
        assertEquals(Collections.singleton("ad.mp4"), names(TorsaNiaFileUtil.getDspPath()));
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cleaningTheCacheDeletesTheCacheFolderOnly() throws IOException {
        // Only the app's cache folder is emptied; the files folder and the materials keep their
        // files.
        file(app.getCacheDir(), "glide-entry", 0);
        file(app.getFilesDir(), "kept", 0);
        file(TorsaNiaFileUtil.getMatPath(), "0123abcd", 0);

        PlayerCleanIntentService.startDeleteAllCache(app);
        runStarted(PlayerCleanIntentService.class);

        assertFalse(new File(app.getCacheDir(), "glide-entry").exists());
        assertTrue(new File(app.getFilesDir(), "kept").exists());
        assertTrue(new File(TorsaNiaFileUtil.getMatPath(), "0123abcd").exists());
    }

    @Test
    public void theSweepDropsWhatEndedOverAWeekAgoWithItsMaterialsAndOldAdFiles() throws IOException {
        long now = System.currentTimeMillis();
        // Screen 1 ended ten days ago, past the one-week limit; screen 3 ended three days ago,
        // within it; screen 2 ends tomorrow.
        saveScreen(1, date(now - 10 * DAY), "old", null);
        saveScreen(2, date(now + DAY), "live", "cover");
        saveScreen(3, date(now - 3 * DAY), "recent", null);
        saveEmergent(11, date(now - 10 * DAY), "gone");
        saveEmergent(12, date(now + DAY), "urgent");
        File mat = TorsaNiaFileUtil.getMatPath();
        // old and gone belong to records that ended long ago; live, cover, recent and urgent
        // belong to kept records; live.tmp is in progress; stray.pdf belongs to no record. Only
        // the kept names and the .tmp must remain.
        for (String name : new String[]{"old", "live", "live.tmp", "cover", "recent", "gone", "urgent", "stray.pdf"}) {
            file(mat, name, 0);
        }
        File dsp = TorsaNiaFileUtil.getDspPath();
        // Ad files aged 8 and 6 days lie on either side of the seven-day limit; only the 6-day
        // file stays.
        file(dsp, "ad-old.mp4", 8 * DAY);
        file(dsp, "ad-new.mp4", 6 * DAY);

        PlayerCleanIntentService.startCleanExpiredScreen(app);
        runStarted(PlayerCleanIntentService.class);

        Set<Long> screens = new TreeSet<>();
        for (Screen screen : repository.getAllScreens()) {
            screens.add(screen.getScrId());
        }
        assertEquals(new TreeSet<>(Arrays.asList(2L, 3L)), screens);
        assertEquals(1, repository.getEmergentLayers().size());
        assertEquals(12, repository.getEmergentLayers().get(0).getId());
        assertEquals(new TreeSet<>(Arrays.asList("cover", "live", "live.tmp", "recent", "urgent")), names(mat));
        assertEquals(Collections.singleton("ad-new.mp4"), names(dsp));
    }

    @Test
    public void theLogCleanerDeletesLogsDatedOverAWeekAgo() throws IOException {
        File logs = TorsaNiaFileUtil.getLogPath();
        long now = System.currentTimeMillis();
        // Names are a date prefix followed by _hour.log: the one from 9 days ago goes, the ones
        // from 5 days ago and from today stay, and notes.txt, which has no date, stays too.
        file(logs, date(now - 9 * DAY) + "_10.log", 0);
        file(logs, date(now - 5 * DAY) + "_10.log", 0);
        file(logs, date(now) + "_08.log", 0);
        file(logs, "notes.txt", 0);

        // The log folder is passed in the "extra_log_dir" extra, so the service cleans this path.
        Robolectric.buildIntentService(CleanLogIntentService.class,
                new Intent(app, CleanLogIntentService.class).putExtra("extra_log_dir", logs.getPath()))
                .create().handleIntent();

        assertEquals(new TreeSet<>(Arrays.asList(date(now - 5 * DAY) + "_10.log", date(now) + "_08.log", "notes.txt")),
                names(logs));
    }
}
