/*
 * Routes log messages by level to an event bus and/or a log file, each switched on by a static
 * flag set through the setters. Every public method funnels into the private log method, which
 * defaults an empty tag and drops an empty message. With both flags false, nothing is written
 * anywhere. The file writer is created lazily on the first write.
 */
package com.torsania.player.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import app.diag.LogEntry;
import app.diag.LogWriter;

import com.torsania.player.sdk.common.ErrorLogEntry;

public class Logger {
    /**
     * Created on the first file write and reused afterwards, so the log path is read only once.
     */
    private static LogWriter logWriter;
    private static boolean printToView = false;
    private static boolean writeLogFile = false;

    private Logger() {
    }

    public static void setPrintToView(boolean print) {
        printToView = print;
    }

    public static void setWriteLogFile(boolean write) {
        writeLogFile = write;
    }

    public static void v(String tag, String msg) {
        log(tag, Log.VERBOSE, msg, null);
    }

    public static void d(String tag, Object o, String msg) {
        log(tag, Log.DEBUG, o + ": " + msg, null);
    }

    public static void d(String tag, String msg) {
        log(tag, Log.DEBUG, msg, null);
    }

    public static void e(String tag, String msg) {
        e(tag, null, msg, null);
    }

    public static void e(String tag, String msg, Throwable e) {
        e(tag, null, msg, e);
    }

    public static void e(String tag, Exception e) {
        e(tag, null, null, e);
    }

    public static void e(String tag, Object o, String msg) {
        e(tag, o, msg, null);
    }

    /**
     * A null message becomes a fixed placeholder, so calls that pass only an exception are still
     * logged. An empty string is not replaced and is dropped later in log.
     */
    public static void e(String tag, Object o, String msg, Throwable e) {
        if (msg == null) {
            msg = "No message/exception is set";
        }
        log(tag, Log.ERROR, o != null ? o + ": " + msg : msg, e);
    }

    public static void i(String tag, String msg) {
        log(tag, Log.INFO, msg, null);
    }

    public static void w(String tag, String msg) {
        log(tag, Log.WARN, msg, null);
    }

    private static void log(String tag, int level, String message, Throwable e) {
        if (TextUtils.isEmpty(tag)) {
            tag = "EMPTY_TAG";
        }
        // The check runs after the tag default, so an empty message is dropped whatever the tag.
        // The d overload with an object always produces a non-empty string, because it joins the
        // object and message with a colon.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (printToView) {
            RxBus.getInstance().send(new ErrorLogEntry("", tag, message, e));
        }
        if (writeLogFile) {
            // The writer's path comes from TorsaNiaFileUtil when the writer is created, so later
            // changes to that path do not affect this instance.
            if (logWriter == null) {
                logWriter = new LogWriter(TorsaNiaFileUtil.getLogPath().getAbsolutePath());
            }
            logWriter.log(new LogEntry("", tag, message, e));
        }
    }
}
