/*
 * On each broadcast it receives, tells the player that the network connection may have changed,
 * then logs the current connected state next to the previous one.
 */
package com.torsania.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.NetworkUtils;

/**
 * Description: 网络状态变化监听
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    /**
     * Null until the first broadcast reaches this receiver instance, so the first log line shows
     * before:null. It is used only for that log.
     */
    private Boolean lastNetworkConnected = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        TorsaniaPlayer.getInstance().onNetWorkConnectionChange();
        boolean connected = NetworkUtils.isNetworkConnected();
        Logger.i("NetWorkStateReceiver", "NetWork:" + connected + ", before:" + lastNetworkConnected);

        lastNetworkConnected = connected;
    }
}
