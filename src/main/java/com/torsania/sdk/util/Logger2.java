/*
 * Wraps android.util.Log with a global switch. The public d and e methods pass numeric priorities
 * 3 and 6, which match Log's DEBUG and ERROR constants. log drops every message when the level is
 * RELEASE and otherwise replaces an empty tag with a fallback. printLog then sends the message to
 * the matching Log method.
 */
package com.torsania.sdk.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger2 {
    private static LogLevel level = LogLevel.DEBUG;

    private static void printLog(String tag, int i, String str) {
        // Priorities 2 to 7 follow Log's VERBOSE to ASSERT values; any unknown number falls
        // through to debug.
        switch (i) {
            case 2:
                Log.v(tag, str);
                return;
            case 3:
            default:
                Log.d(tag, str);
                return;
            case 4:
                Log.i(tag, str);
                return;
            case 5:
                Log.w(tag, str);
                return;
            case 6:
                Log.e(tag, str);
                return;
            case 7:
                Log.wtf(tag, str);
        }
    }

    public static void d(String tag, String str) {
        log(tag, 3, str);
    }

    public static void e(String tag, String str, Exception exc) {
        String message;
        // Builds "message : exception" when both are present, the exception text alone when the
        // message is null, and a fixed placeholder when both are null.
        if (exc == null || str == null) {
            message = str;
        } else {
            message = str + " : " + exc.toString();
        }
        if (exc != null && message == null) {
            message = exc.toString();
        }
        if (message == null) {
            message = "No message/exception is set";
        }
        log(tag, 6, message);
    }

    private static void log(String str, int i, String str2) {
        // level starts at DEBUG, and only RELEASE suppresses output.
        if (LogLevel.RELEASE == level) {
            return;
        }
        printLog(resolveTag(str), i, str2);
    }

    private static String resolveTag(String str) {
        // A null or empty tag is replaced by "adsdk".
        return TextUtils.isEmpty(str) ? "adsdk" : str;
    }

    public enum LogLevel {
        DEBUG,
        RELEASE
    }
}
