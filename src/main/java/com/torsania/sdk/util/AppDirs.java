/*
 * Returns the player's working directory, under external storage when it is mounted and under the
 * app's private files directory otherwise, creating it if it is absent; the directory is returned
 * even if mkdirs fails.
 */
package com.torsania.sdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppDirs {

    public final static File getAppDir(Context context) {
        File file;
        if (isExternalStorageMounted()) {
            file = new File(Environment.getExternalStorageDirectory(), "/torsania/player/.dsp/");
        } else {
            file = new File(context.getFilesDir() + File.separator + "/torsania/player/.dsp/");
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
