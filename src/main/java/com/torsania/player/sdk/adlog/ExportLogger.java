package com.torsania.player.sdk.adlog;

import android.util.Log;

import com.torsania.player.sdk.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The log of one USB disk job: each line goes to the player's log and to "<name>.log" in the
 * disk's root, so whoever plugs the disk in can read what happened. Write errors are dropped.
 */
class ExportLogger {
    private final File file;
    private final SimpleDateFormat lineFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    ExportLogger(String usbPath, String name) {
        file = new File(usbPath, name + ".log");
    }

    void log(String tag, String msg) {
        Logger.d(tag, msg);
        write(tag + ": " + msg);
    }

    void log(String tag, String msg, Throwable e) {
        Logger.e(tag, msg, e);
        write(tag + ": " + msg + " " + Log.getStackTraceString(e));
    }

    void logError(String tag, String msg, Throwable e) {
        ExportErrorInfo info = new ExportErrorInfo(tag, msg, Log.getStackTraceString(e), e);
        Logger.e(info.tag, info.message, info.cause);
        write("ERROR " + info.tag + ": " + info.message + " " + info.detail);
    }

    private synchronized void write(String line) {
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(lineFormat.format(new Date()) + " " + line);
        } catch (IOException ignored) {
        }
    }
}
