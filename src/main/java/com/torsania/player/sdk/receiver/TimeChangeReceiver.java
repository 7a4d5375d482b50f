/*
 * Logs every broadcast it receives and, for time-set and time-zone-change broadcasts, also logs
 * which of the two it was; it changes no state.
 */
package com.torsania.player.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsania.player.sdk.util.Logger;

public class TimeChangeReceiver extends BroadcastReceiver {
    private final String tag = TimeChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(tag, "onReceive: ");
        // Any other action matches no case and leaves only the first log line.
        switch (intent.getAction()) {
            case Intent.ACTION_TIME_CHANGED:
                Logger.d(tag, "onReceive: ACTION_TIME_CHANGED");
                break;
            case Intent.ACTION_TIMEZONE_CHANGED:
                Logger.d(tag, "onReceive: ACTION_TIMEZONE_CHANGED");
                break;
        }
    }
}
