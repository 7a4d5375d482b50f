package com.torsania.player.sdk.util;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the application context for the static helpers. init is called first thing in the
 * Application's onCreate.
 */
public class Utils {

    private static Application application;

    private Utils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    /**
     * Threads are named "name-1", "name-2", ...
     */
    public static ThreadFactory threadFactory(final String name, final boolean daemon) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }
}
