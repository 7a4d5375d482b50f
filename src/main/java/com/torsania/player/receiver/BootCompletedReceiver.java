/*
 * On any broadcast it receives, launches this app's own package, but only when the player's
 * auto-start setting is on.
 */
package com.torsania.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.Logger;

/**
 * Description:开机自启动
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("BootCompletedReceiver", "onReceive");
        boolean autoStart = TorsaniaPlayer.getInstance().getIsAutoStart();
        if (autoStart) {
            AppUtils.launchApp(context.getPackageName());
        }
    }
}
