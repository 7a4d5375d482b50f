/*
 * Checks ByteUnitConversionUtil.convert in GiB: 1610612736 bytes is 1.5 times 1073741824 and is
 * shown as 1.50, and zero bytes is shown as 0.00.
 */
package com.torsania.player.sdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteUnitConversionUtilTest {

    @Test
    public void gibibytesShownWithTwoDecimals() {
        // the settings screen shows "已用%sGB,共%sGB"
        assertEquals("1.50", ByteUnitConversionUtil.convert(1610612736L, ByteUnitConversionUtil.Units.GiB));
        assertEquals("0.00", ByteUnitConversionUtil.convert(0, ByteUnitConversionUtil.Units.GiB));
    }
}
