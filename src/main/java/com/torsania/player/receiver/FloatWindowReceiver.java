/*
 * Maps the action of an external broadcast first to an action type and then to one of two player
 * calls. Hide and exit mark the player as resumed by an outside caller, resume and start launch
 * the window ad service, and the goods-selection action clears that mark.
 */
package com.torsania.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsania.player.device.PlayerUtils;

/**
 * Description: 外部API控制悬浮窗广播
 */
public class FloatWindowReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // Any unlisted action keeps -1, which matches no case below, so that broadcast is ignored.
        int actionType = -1;
        switch (action) {
            case "com.torsania.player.hide":
                actionType = 0;
                break;
            case "com.torsania.player.exit":
                actionType = 1;
                break;
            case "com.torsania.player.resume":
                actionType = 3;
                break;
            case "com.serialport.SELECT_GOODS":
                actionType = 2;
                break;
            case "com.torsania.player.start":
                actionType = 4;
                break;
            default:
        }


        switch (actionType) {
            case 0:
            case 1:
                PlayerUtils.setResumeByExternal(true);
                break;
            case 3:
            case 4:
                PlayerUtils.startWindowAdService();
                break;
            case 2:
                PlayerUtils.setResumeByExternal(false);
                break;
        }
    }
}
