/*
 * Records each uncaught exception as a report file and then passes it to whichever default handler
 * was installed before. getInstance gives the one shared object, and init must run before any
 * crash can be written, because it sets the application context and folder that writeCrashFile
 * reads and installs the object as the process-wide default handler. On a crash, uncaughtException
 * writes the report first and only then calls the earlier handler with the same thread and
 * throwable.
 */
package app.diag;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to a file "yyyy-MM-dd_HH-mm-ss.crash" in the crash folder, then
 * hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private File crashDir;
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String crashDir) {
        this.context = context.getApplicationContext();
        this.crashDir = new File(crashDir);
        // The check stops a repeated init from storing this object as its own previous handler,
        // which would make uncaughtException call itself without end; a repeated init still
        // replaces the context and folder.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while writing is caught here, including a null crashDir when init never ran,
        // so the previous handler still receives the crash.
        try {
            writeCrashFile(thread, throwable);
        } catch (Throwable ignored) {
            // the crash is still handed on
        }
        // previousHandler stays null when no default handler existed before init, and then
        // handling ends here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void writeCrashFile(Thread thread, Throwable throwable) throws Exception {
        // One Date feeds both the file name and the "time:" line, so the two always show the same
        // second.
        Date now = new Date();
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }
        String name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(now) + ".crash";
        // The file opens in append mode, so two crashes within the same second are written one
        // after the other into one file.
        PrintWriter writer = new PrintWriter(new FileWriter(new File(crashDir, name), true));
        try {
            // If this lookup throws, nothing has been written yet; the finally still closes the
            // file, leaving it empty, and the exception goes back to uncaughtException's catch.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            writer.println("thread: " + thread.getName());
            writer.println("app: " + info.versionName + " (" + info.versionCode + ")");
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android "
                    + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
            writer.println();
            throwable.printStackTrace(writer);
        } finally {
            writer.close();
        }
    }
}
