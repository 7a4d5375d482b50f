package com.torsania.player.sdk.util;

import java.util.Locale;

public class ByteUnitConversionUtil {

    public enum Units {
        GiB(1024L * 1024 * 1024);

        private final long bytes;

        Units(long bytes) {
            this.bytes = bytes;
        }
    }

    private ByteUnitConversionUtil() {
    }

    /**
     * The byte count in the unit with two decimals and no unit name, which callers add:
     * 1610612736 in GiB gives "1.50".
     */
    public static String convert(long bytes, Units unit) {
        return String.format(Locale.US, "%.2f", (double) bytes / unit.bytes);
    }
}
