// Stand-in for Umeng's common SDK configuration UMConfigure (com.umeng.commonsdk); the served jar
// fails Java's bytecode verifier here. The push stand-in (com.umeng.message) needs no configuration,
// so init() only logs the app key, channel and device type that the app configures.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init: app key " + appKey + ", channel " + channel + ", device type " + deviceType);
    }
}
