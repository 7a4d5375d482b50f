package app.diag;

/**
 * One log line: level, tag, message and an optional throwable, stamped when it is made.
 */
public class LogEntry {

    final long time;
    final String level;
    final String tag;
    final String msg;
    final Throwable throwable;

    public LogEntry(String level, String tag, String msg, Throwable throwable) {
        this.time = System.currentTimeMillis();
        this.level = level;
        this.tag = tag;
        this.msg = msg;
        this.throwable = throwable;
    }
}
