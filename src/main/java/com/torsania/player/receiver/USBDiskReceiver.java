package com.torsania.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsania.player.sdk.adlog.AdLogExporter;
import com.torsania.player.sdk.adlog.UsbDiskPublisher;

/**
 * Description: U盘广播接收器: the mounted disk (the intent's file:// path) gets the ad logs
 * (AdLogExporter), then gives its offline package (UsbDiskPublisher). The export waits for its
 * writers, so both run on a thread of their own.
 */
public class USBDiskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String usbPath = intent.getData().getPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdLogExporter.getInstance().exportToUsbDisk(usbPath);
                UsbDiskPublisher.getInstance().publish(usbPath);
            }
        }, "USBDiskReceiver").start();
    }
}
