package com.torsania.player.global;

import android.os.Environment;
import android.provider.Settings;

import com.torsania.player.StandIns;
import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.menu.PlayMenuManager;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.sdk.TorsaniaAd;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * The app as Robolectric runs it for the tests and the start: a device has an Android ID, which
 * the player code comes from, and its external storage mounted; Robolectric's device has neither,
 * so they are given first. The
 * player's server is set to the stand-in (CURRENT_SERVER_IP, as the exit menu's server dialog
 * would) before the app starts, since the app reads it once, at its start. After each
 * test the player is switched off, so its poll and reports don't run on into the next test, and the
 * JVM's own uncaught-exception handler is back in place of the app's crash handlers (they end the
 * process), for a late reply of the last test's that fails in the next one's set-up; the cached
 * preference stores go with the test's preferences. The event bus and RxJava's timer threads are
 * fresh ones: Robolectric drops the main thread's pending work at a test's end, so a layer can keep
 * its material lock and a view the test left subscribed blocks one of those threads on it, which
 * would stop every timer later handed that thread.
 */
public class DeviceApplication extends TorsaniaApplication implements TestLifecycleApplication {
    public static final String ANDROID_ID = "5EED00A1D001";
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // PreferenceCache's persist store (PreferenceCache itself works once the app has set up Utils)
        getSharedPreferences("torsania_player_persist", MODE_PRIVATE).edit()
                .putString("CURRENT_SERVER_IP", StandIns.SERVER).apply();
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
        // as in a new process, the next start's menu load has no stopped menu player to restart
        ReflectionHelpers.setField(PlayMenuManager.getInstance(), "menuPlayer", null);
        ReflectionHelpers.setField(PlayMenuManager.getInstance(), "uniScreenPlayer", null);
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
        // The stores are cached with this test's preferences: the next test starts on its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(PreferenceCache.class, "stores").clear();
        ReflectionHelpers.setField(RxBus.getInstance(), "bus", PublishSubject.create().toSerialized());
        Schedulers.computation().shutdown();
        Schedulers.computation().start();
        // A DSP ad download whose end was in that dropped work keeps its URL marked as running, and
        // the next requests for the URL would wait behind it for good.
        TorsaniaAd ad = ReflectionHelpers.getStaticField(TorsaniaAd.class, "mInstance");
        if (ad != null) {
            ReflectionHelpers.<List<?>>getField(ad, "mDownloadUrls").clear();
        }
    }
}
