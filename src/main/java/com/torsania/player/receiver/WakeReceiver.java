/*
 * Starts the player monitor service when the monitor action arrives and the service is not already
 * running.
 */
package com.torsania.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsania.player.monitor.PlayerMonitorService;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.ServiceUtils;

public class WakeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Logger.d("WakeReceiver", "onReceive: ");
        if ("com.torsania.monitor".equals(action)) {
            Logger.d("WakeReceiver", "onReceive: ");
            // The running check looks the service up by its full class name, so this string must
            // change if PlayerMonitorService is renamed or moved.
            if (!ServiceUtils.isServiceRunning("com.torsania.player.monitor.PlayerMonitorService")) {
                Logger.d("WakeReceiver", "onReceive: ");
                Intent monitorIntent = new Intent(context, PlayerMonitorService.class);
                context.startService(monitorIntent);
            }
        }
    }

}
