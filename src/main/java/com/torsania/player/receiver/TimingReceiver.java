/*
 * Starts a time sync through NtpTimingManager when the timing action arrives, and ignores every
 * other action.
 */
package com.torsania.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsania.player.timing.NtpTimingManager;

public class TimingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.torsania.player.action.timing".equals(action)) {
            NtpTimingManager.getInstance().startSync(context);
        }
    }
}
