package com.torsania.player.sdk.util;

import android.os.Environment;

public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * Size of external storage in bytes.
     */
    public static long getAllSpace() {
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }

    /**
     * Bytes of external storage the app can still use.
     */
    public static long getFreeSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
