/*
 * Checks ZipUtils. A folder zipped with zipFiles comes back whole from unzipToCurrentDir, which
 * unpacks beside the archive, and unzipping refuses entries whose names lead outside the archive's
 * folder. The zip helper builds archives entry by entry for the second test, and TemporaryFolder
 * keeps each test's files apart.
 */
package com.torsania.player.sdk.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments come in pairs of entry name and text; a null text gives an entry with no bytes,
     * used for names ending in /.
     */
    private File zip(File zipFile, String... nameAndText) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (int i = 0; i < nameAndText.length; i += 2) {
                out.putNextEntry(new ZipEntry(nameAndText[i]));
                if (nameAndText[i + 1] != null) {
                    out.write(nameAndText[i + 1].getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return zipFile;
    }

    @Test
    public void zipFilesThenUnzipToCurrentDirGivesTheFilesBack() throws IOException {
        // The folder name day becomes the entry prefix, so the files reappear under usb/day, the
        // subfolder included.
        File src = tmp.newFolder("day");
        File log = new File(src, "PlayLog.json");
        Files.write(log.toPath(), "[{\"scrId\":1}]".getBytes(StandardCharsets.UTF_8));
        File img = new File(src, "imgFile");
        img.mkdirs();
        Files.write(new File(img, "a.png").toPath(), new byte[]{1, 2, 3});

        File out = tmp.newFolder("usb");
        File zipFile = new File(out, "code.zip");
        assertTrue(ZipUtils.zipFiles(Arrays.asList(src), zipFile));
        // Unpacks into usb, the folder that holds code.zip.
        ZipUtils.unzipToCurrentDir(zipFile);

        assertEquals("[{\"scrId\":1}]", new String(Files.readAllBytes(new File(out, "day/PlayLog.json").toPath()),
                StandardCharsets.UTF_8));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(out, "day/imgFile/a.png").toPath()));
    }

    @Test
    public void unzipRefusesEntriesOutsideTheArchiveFolder() throws IOException {
        File dir = tmp.newFolder("offline", "pkg");
        // Three ways out: straight up to the parent, a directory entry beside pkg, and a two-level
        // climb after entering sub. Each archive holds ok.txt before the bad entry.
        for (String evil : new String[]{"../evil.txt", "../pkg2/", "sub/../../evil2.txt"}) {
            // The same p.zip is written over on each pass.
            File zipFile = zip(new File(dir, "p.zip"), "ok.txt", "ok", evil, evil.endsWith("/") ? null : "x");
            try {
                ZipUtils.unzipToCurrentDir(zipFile);
                fail("no refusal of " + evil);
            } catch (IOException expected) {
                // The IOException's message must contain the word outside.
                assertTrue(expected.getMessage(), expected.getMessage().contains("outside"));
            }
        }
        // The parent is offline, where each bad entry would have landed.
        File parent = dir.getParentFile();
        assertFalse(new File(parent, "evil.txt").exists());
        assertFalse(new File(parent, "evil2.txt").exists());
        assertFalse(new File(parent, "pkg2").exists());
    }
}
