/*
 * Forwards sleep and reboot commands as broadcasts under other action names, for another app to
 * carry out.
 */
package com.torsania.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsania.player.sdk.TorsaniaPlayer;

/**
 * Description: 收到休眠或重启指令时，转发为外部处理的广播
 */
public class TorsaniaShutDownDeviceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.torsania.player.action.SLEEP".equals(action)) {
            // Only the sleep path stops the player before forwarding; a reboot is forwarded
            // without stopping it.
            TorsaniaPlayer.getInstance().onStop();
            Intent sleepIntent = new Intent("com.assist.sleep.action");
            context.sendBroadcast(sleepIntent);

        } else if ("com.torsania.player.action.REBOOT".equals(action)) {
            Intent rebootIntent = new Intent("com.assist.reboot.action");
            context.sendBroadcast(rebootIntent);
        }
    }
}
