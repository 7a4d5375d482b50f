/*
 * Carries one printed log line as four values, each stored as passed and returned unchanged by its
 * getter.
 */
package com.torsania.player.sdk.common;

/**
 * A log line sent on RxBus when Logger prints to a view.
 */
public class ErrorLogEntry {
    private String time;

    private String tag;

    private String message;

    /**
     * The constructor checks none of the four values, so any of them, this one included, can come
     * back as null.
     */
    private Throwable throwable;

    public ErrorLogEntry(String time, String tag, String message, Throwable throwable) {
        this.time = time;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    public String getTime() {
        return time;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
