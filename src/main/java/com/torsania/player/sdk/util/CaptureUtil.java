package com.torsania.player.sdk.util;

import android.content.Context;

import java.io.File;

public class CaptureUtil {

    private CaptureUtil() {
    }

    /**
     * Captures the screen to a PNG at path with the system's screencap (root). Returns the path,
     * or null when the capture failed.
     */
    public static String captureWithSystemScreenCap(Context context, String path) {
        if (DeviceUtils.runAsRoot("screencap -p " + path) && new File(path).exists()) {
            return path;
        }
        return null;
    }
}
