package com.torsania.sdk.util;

import com.torsania.player.sdk.util.CloseUtils;

import java.io.Closeable;

public class StreamCloser {

    /**
     * Closes each non-null stream, ignoring failures, so one stream that fails to close doesn't
     * keep the others open.
     */
    public static void closeAll(Closeable... closeables) {
        CloseUtils.closeIO(closeables);
    }
}
