/*
 * Checks TorsaNiaFileUtil's MD5 of a file, and that a written snapshot lands in the snapshot
 * folder where it is looked for.
 */
package com.torsania.player.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TorsaNiaFileUtilTest {

    @Test
    public void md5IsHexOfContent() throws Exception {
        File file = new File(TorsaNiaFileUtil.getMatPath(), "abc");
        FileOutputStream out = new FileOutputStream(file);
        out.write("abc".getBytes("UTF-8"));
        out.close();
        // The expected value is the lowercase hex MD5 of the three bytes abc; a missing file gives
        // an empty string instead of an error.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", TorsaNiaFileUtil.getFileMD5String(file));
        assertEquals("", TorsaNiaFileUtil.getFileMD5String(new File(TorsaNiaFileUtil.getMatPath(), "missing")));
    }

    @Test
    public void snapshotIsWrittenWhereItIsLookedFor() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Only a file name is passed, and the check looks for that file under getSnapPath.
        TorsaNiaFileUtil.writeBitmapToFile(bitmap, "2024-03-05_1_a.png");
        assertTrue(TorsaNiaFileUtil.isFileExists(new File(TorsaNiaFileUtil.getSnapPath(), "2024-03-05_1_a.png")));
    }
}
