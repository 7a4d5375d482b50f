package app.diag;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log entries to one file per hour, "yyyy-MM-dd_HH.log", in the given folder; the log
 * cleaner reads the date in front of the "_".
 */
public class LogWriter {

    private final File dir;
    private final SimpleDateFormat fileFormat = new SimpleDateFormat("yyyy-MM-dd_HH", Locale.US);
    private final SimpleDateFormat lineFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public LogWriter(String dir) {
        this.dir = new File(dir);
    }

    /**
     * "time level tag: message", then the stack trace if any. Write errors are dropped.
     */
    public synchronized void log(LogEntry entry) {
        Date date = new Date(entry.time);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(new File(dir, fileFormat.format(date) + ".log"), true));
            writer.println(lineFormat.format(date) + " " + entry.level + " " + entry.tag + ": " + entry.msg);
            if (entry.throwable != null) {
                entry.throwable.printStackTrace(writer);
            }
        } catch (IOException ignored) {
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
