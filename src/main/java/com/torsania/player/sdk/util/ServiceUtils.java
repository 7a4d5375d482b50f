/*
 * Reports whether a service with a given fully qualified class name appears among the services the
 * system lists as running.
 */
package com.torsania.player.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * Whether a service of this class name is running.
     */
    public static boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) Utils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry, but on Android 8 and later the system lists only
        // the caller's own services.
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // The full class name must match exactly, so a simple name such as "PlayService" never
            // matches.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
