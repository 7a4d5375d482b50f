/*
 * Reads the app's own version, tests whether su grants uid 0, checks whether the app's main
 * process is in the foreground, and starts another package's launcher activity. Every method takes
 * its Context from Utils.getContext(). The root answer is cached in a static field behind a
 * synchronized method. DeviceUtils.runAsRoot asks it before each su command, so the su test runs
 * at most once per process.
 */
package com.torsania.player.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

public class AppUtils {

    /**
     * Places where a rooted device keeps its su binary.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/su/bin/su", "/system/sbin/su", "/vendor/bin/su"};

    /**
     * Null until the first root check; after that it holds the answer for the life of the process.
     */
    private static Boolean appRoot;

    private AppUtils() {
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        // Falls back to an empty string when the app's own package cannot be looked up.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // Returns -1 when the lookup failed.
        return info == null ? -1 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = Utils.getContext();
        try {
            // Flags 0 ask for the basic package info only, which already carries both version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * True when su exists and grants this app uid 0. Checked once per process.
     */
    public static synchronized boolean isAppRootV2() {
        if (appRoot == null) {
            // Set to false before the scan, so a device with none of the su paths caches false.
            appRoot = false;
            for (String path : SU_PATHS) {
                if (new File(path).exists()) {
                    // Only the first su path that exists is tested, and the loop stops there
                    // whatever that test returns.
                    appRoot = runsAsRoot(path);
                    break;
                }
            }
        }
        return appRoot;
    }

    private static boolean runsAsRoot(String su) {
        Process process = null;
        try {
            // Runs "id" through su, with stderr merged into stdout so that a single read sees any
            // output.
            process = new ProcessBuilder(su, "-c", "id").redirectErrorStream(true).start();
            // Closing su's stdin keeps it from waiting for input that never comes.
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            reader.close();
            // All three tests must pass: "uid=0(root) gid=0(root)" with exit code 0 counts as
            // root, while "uid=10057(...)" or a denied request does not.
            return process.waitFor() == 0 && line != null && line.contains("uid=0");
        } catch (Exception e) {
            return false;
        } finally {
            if (process != null) {
                // Destroyed in finally, so the su process is ended even when reading or waiting
                // threw.
                process.destroy();
            }
        }
    }

    /**
     * True when the app's main process (named after the package) is in the foreground.
     */
    public static boolean isAppForeground() {
        Context context = Utils.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The match needs a process named exactly after the package, so only the main process
            // counts and a ":sub" process never does.
            if (context.getPackageName().equals(info.processName)) {
                // The first match decides the answer, and importance values such as visible count
                // as not foreground.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Starts the package's launcher activity in a new task.
     */
    public static void launchApp(String packageName) {
        Context context = Utils.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package is not installed or has no launcher activity; the method logs this
        // and does nothing else.
        if (intent == null) {
            Logger.e("AppUtils", "launchApp: no launch intent for " + packageName);
            return;
        }
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
