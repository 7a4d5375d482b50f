package com.torsania.player.global;

import android.provider.Settings;

/**
 * The app as Robolectric runs it for the tests and the start: a device has an Android ID, which
 * the player code comes from; Robolectric's device has none, so this one is given first.
 */
public class DeviceApplication extends TorsaniaApplication {
    public static final String ANDROID_ID = "5EED00A1D001";

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        super.onCreate();
    }
}
