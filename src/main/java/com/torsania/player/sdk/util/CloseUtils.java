/*
 * Closes any number of Closeables in order, skipping nulls and ignoring IOException, for use in
 * finally blocks such as JsonUtil's and TorsaNiaFileUtil's.
 */
package com.torsania.player.sdk.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    private CloseUtils() {
    }

    /**
     * Closes each non-null stream, ignoring errors.
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // A failing close is swallowed, so the remaining streams are still closed.
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
