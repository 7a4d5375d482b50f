/*
 * Formats epoch milliseconds as a date-time string, with a default year-to-second pattern in the
 * device locale or with a caller-supplied format.
 */
package com.torsania.sdk.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String formatTime(long millis) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        return formatTime(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String formatTime(long millis, DateFormat dateFormat) {
        return dateFormat.format(new Date(millis));
    }

}
