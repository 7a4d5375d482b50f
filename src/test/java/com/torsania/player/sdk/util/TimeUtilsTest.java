/*
 * Checks TimeUtils conversions between clock times, seconds and dates in the default time zone and
 * locale, including the midnight edges that play logs and reserve menus rely on.
 */
package com.torsania.player.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void secondsOfDayConvertBothWays() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        assertEquals(0, TimeUtils.getTimeSpanOfDayInSec("00:00:00"));
        // 3600 + 60 + 1 gives 3661, and 24:00:00 is accepted as a full day of 86400 seconds.
        assertEquals(3661, TimeUtils.getTimeSpanOfDayInSec("01:01:01"));
        assertEquals(86400, TimeUtils.getTimeSpanOfDayInSec("24:00:00"));
        // 86395 is 5 seconds short of 86400, so it shows as 23:59:55.
        assertEquals("23:59:55", TimeUtils.getMenuTime(86395, format));
        // play logs: today's date-time; one starting at midnight reports one second before it
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(TimeUtils.getTodayZeroTimeMIlls());
        // One millisecond before today's midnight falls on yesterday's date.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(TimeUtils.getTodayZeroTimeMIlls() - 1);
        assertEquals(today + " 01:01:01", TimeUtils.getMenuTime(3661));
        // Minus one second from today's midnight gives yesterday at 23:59:59.
        assertEquals(yesterday + " 23:59:59", TimeUtils.getMenuTime(-1));
        // reserve menus: end minus start, up to the next midnight
        assertEquals(7200, TimeUtils.getTimeSpanFrom1970InSec("02:00:00") - TimeUtils.getTimeSpanFrom1970InSec("00:00:00"));
        // 24:00:00 minus 23:59:55 is 5 seconds, so a menu ending at 24:00:00 runs up to the next
        // midnight.
        assertEquals(5, TimeUtils.getTimeSpanFrom1970InSec("24:00:00") - TimeUtils.getTimeSpanFrom1970InSec("23:59:55"));
    }

    @Test
    public void dateTimesParseInLocalTime() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the milliseconds too, so the expected value has none.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 5, 8, 30, 15);
        assertEquals(calendar.getTimeInMillis(), TimeUtils.string2Millis("2024-03-05 08:30:15"));
        calendar.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        assertEquals(calendar.getTimeInMillis(),
                TimeUtils.string2Millis("2024-03-05", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        // Text not in the default yyyy-MM-dd HH:mm:ss form gives -1, and unparseable text given to
        // string2Date gives null.
        assertEquals(-1, TimeUtils.string2Millis("08:30"));
        assertNull(TimeUtils.string2Date("x", new SimpleDateFormat("HH:mm:ss", Locale.getDefault())));

        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String hourAgo = format.format(now - 3600000);
        String inAnHour = format.format(now + 3600000);
        assertEquals(true, TimeUtils.nowBetweenDateTimes(hourAgo, inAnHour));
        // A window that starts an hour ahead does not hold now.
        assertEquals(false, TimeUtils.nowBetweenDateTimes(inAnHour, format.format(now + 7200000)));
    }
}
