/*
 * Holds one lazily created manager that keeps at most one live sync thread. Calls made while a
 * sync is running are ignored. After the thread ends, the next call starts a fresh one.
 */
package com.torsania.player.timing;

import android.content.Context;

import com.torsania.player.sdk.util.Logger;

public class NtpTimingManager {
    private static NtpTimingManager instance;
    private NtpSyncThread syncThread;

    private NtpTimingManager() {
    }

    public static NtpTimingManager getInstance() {
        if (instance == null) {
            instance = new NtpTimingManager();
        }
        return instance;
    }

    public void startSync(Context context) {
        if (syncThread == null || !syncThread.isAlive()) {
            syncThread = new NtpSyncThread(context);
            syncThread.start();
            Logger.d("NTPTimingUtil", "timming: start");
        }
    }
}
