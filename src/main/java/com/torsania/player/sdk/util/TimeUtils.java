package com.torsania.player.sdk.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers. Menus give times of day as "HH:mm:ss" and plans give date-times as
 * "yyyy-MM-dd HH:mm:ss", both in the device's time zone.
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME_PATTERN = "HH:mm:ss";

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    /**
     * Seconds of today as a "yyyy-MM-dd HH:mm:ss" date-time, as play logs carry their start and end
     * (the USB export groups them by that date): 3661 gives today's 01:01:01, -1 yesterday's
     * 23:59:59.
     */
    public static String getMenuTime(long secOfDay) {
        return millis2String(getTodayZeroTimeMIlls() + secOfDay * 1000, defaultFormat());
    }

    /**
     * Seconds of the day formatted as a time on 1970-01-01, so the format's time zone shifts nothing.
     */
    public static String getMenuTime(long secOfDay, DateFormat format) {
        Calendar calendar = Calendar.getInstance(format.getTimeZone());
        calendar.clear();
        calendar.add(Calendar.SECOND, (int) secOfDay);
        return format.format(calendar.getTime());
    }

    public static String getNowString() {
        return getNowString(defaultFormat());
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * "HH:mm:ss" to seconds of the day: "01:01:01" gives 3661, "24:00:00" gives 86400.
     */
    public static long getTimeSpanOfDayInSec(String time) {
        String[] parts = time.trim().split(":");
        long seconds = 0;
        for (int i = 0; i < 3; i++) {
            seconds = seconds * 60 + (i < parts.length ? Long.parseLong(parts[i].trim()) : 0);
        }
        return seconds;
    }

    /**
     * A "HH:mm:ss" time read as that time on 1970-01-01 in the device's time zone, in seconds since
     * the epoch; differences of two such values are durations ("24:00:00" is the next midnight).
     * -1 when it cannot be parsed.
     */
    public static long getTimeSpanFrom1970InSec(String time) {
        long millis = string2Millis(time, new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()));
        return millis == -1 ? -1 : millis / 1000;
    }

    /**
     * Midnight at the start of today, local time, in milliseconds.
     */
    public static long getTodayZeroTimeMIlls() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Whether now lies within the two "yyyy-MM-dd HH:mm:ss" date-times, both inclusive.
     */
    public static boolean nowBetweenDateTimes(String begin, String end) {
        long now = System.currentTimeMillis();
        long beginMillis = string2Millis(begin);
        long endMillis = string2Millis(end);
        return beginMillis != -1 && endMillis != -1 && now >= beginMillis && now <= endMillis;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; -1 when it cannot be parsed.
     */
    public static long string2Millis(String time) {
        return string2Millis(time, defaultFormat());
    }

    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    /**
     * Null when the text is null or cannot be parsed.
     */
    public static Date string2Date(String time, DateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
