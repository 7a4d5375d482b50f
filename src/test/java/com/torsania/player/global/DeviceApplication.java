package com.torsania.player.global;

import android.provider.Settings;

import com.torsania.player.sdk.TorsaniaPlayer;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as Robolectric runs it for the tests and the start: a device has an Android ID, which
 * the player code comes from; Robolectric's device has none, so this one is given first. After each
 * test the player is switched off, so its poll and reports don't run on into the next test.
 */
public class DeviceApplication extends TorsaniaApplication implements TestLifecycleApplication {
    public static final String ANDROID_ID = "5EED00A1D001";

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        TorsaniaPlayer.getInstance().onDestroy();
    }
}
