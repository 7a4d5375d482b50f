/*
 * Sets up crash reporting through the Bugly CrashReport library, at most once per process.
 * initCrashReport uses the ReportMode to decide whether setupCrashReport runs, and a static flag
 * makes every later call do nothing.
 */
package com.torsania.player.common;

import android.content.Context;

import com.torsania.player.device.PlayerUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportHelper {

    /**
     * Set on the first call whatever the mode, so a first call with NON or LOCAL_FILE also blocks
     * a later NET call.
     */
    private static boolean crashReportInitialized;

    static {
        ReportMode defaultMode = ReportMode.NET;
    }

    public enum ReportMode {
        /**
         * 全部崩溃上报
         */
        ALL,
        LOCAL_FILE,
        /**
         * 上报网络
         */
        NET,
        /**
         * 不上报
         */
        NON
    }

    /**
     * Synchronized so that two threads cannot both pass the flag check.
     */
    public static synchronized void initCrashReport(Context context, ReportMode mode) {
        if (!crashReportInitialized) {
            crashReportInitialized = true;
        } else {
            return;
        }
        switch (mode) {
            case NET:
            case ALL:
                setupCrashReport(context);
                break;
            case LOCAL_FILE:
            case NON:
                break;
        }
    }


    private static void setupCrashReport(Context context) {
        CrashReport.setIsDevelopmentDevice(context, false);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        // The device ID and the channel both come from getDeviceCode, so a player code saved in
        // the persist store replaces the Android ID here as well.
        strategy.setDeviceID(PlayerUtils.getDeviceCode());
        strategy.setAppChannel("acmeSaas_release_" + PlayerUtils.getDeviceCode());
        CrashReport.initCrashReport(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

}
