package com.torsania.sdk.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamCloser {

    /**
     * Closes each non-null stream, ignoring failures, so one stream that fails to close doesn't
     * keep the others open.
     */
    public static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
