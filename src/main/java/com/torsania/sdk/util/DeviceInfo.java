/*
 * Collects device identifiers and physical screen dimensions. getMacAddress tries three sources in
 * turn (network interfaces, WifiManager, then shell commands run through ShellExecutor) and
 * returns the first result that is not empty. getStoredMacAddress caches the normalised address in
 * the default PrefStore, so the lookup runs only until a value has been saved. The other methods
 * read Android system services or settings directly, and most of them turn failures into an empty
 * string or 0 instead of throwing.
 */
package com.torsania.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceInfo {
    private static String getShellWifiMac() {
        // Each step needs exit code 0 and non-null output; otherwise the method gives up and
        // returns "".
        ShellExecutor.ShellResult result = ShellExecutor.execute("getprop wifi.interface", false);
        if (result.exitCode == 0 && result.output != null) {
            // The second command is built from the first command's output, so the result depends
            // on what the property lookup printed.
            result = ShellExecutor.execute("" + result.output + "/address", false);
            if (result.exitCode == 0 && result.output != null) {
                return result.output;
            }
        }
        return "";
    }

    private static String getInterfaceMac() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // Only interfaces whose names match the two listed values, ignoring case, are
                // read; the first match with a hardware address ends the search.
                if ("".equalsIgnoreCase(name) || "wlan0".equalsIgnoreCase(name)) {
                    byte[] bytes = networkInterface.getHardwareAddress();
                    if (bytes != null && bytes.length > 0) {
                        StringBuilder res = new StringBuilder();
                        int length = bytes.length;
                        for (int i = 0; i < length; i++) {
                            res.append(String.format("", bytes[i]));
                        }
                        // The last character of the built string is removed. Any exception raised
                        // while building it is caught below and yields "".
                        return res.deleteCharAt(res.length() - 1).toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMacAddress(Context context) {
        String macStr = getInterfaceMac();
        if (!"".equals(macStr)) {
            return macStr;
        }

        macStr = getWifiMacAddress(context);
        if (!"".equals(macStr)) {
            return macStr;
        }

        macStr = getShellWifiMac();
        if (!"".equals(macStr)) {
            return macStr;
        }

        return "";
    }

    /**
     * Strips colons and uppercases the address, so "ab:cd:ef:01:23:45" becomes "ABCDEF012345". It
     * is saved under "mac_address" only when a non-empty address was found. If nothing is found,
     * "" is returned and nothing is saved, so the next call repeats the lookup.
     */
    public static String getStoredMacAddress(Context context) {
        PrefStore prefStore = PrefStore.getDefault(context);
        String storedMac = prefStore.getStringOrEmpty("mac_address");
        if (TextUtils.isEmpty(storedMac)) {
            String macStr = getMacAddress(context);
            if (!TextUtils.isEmpty(macStr)) {
                StringBuilder res = new StringBuilder();
                String[] macSplit = macStr.split(":");
                for (String s : macSplit) {
                    res.append(s);
                }
                storedMac = res.toString().toUpperCase();
                if(!"".equals(macStr)){
                    prefStore.putString("mac_address", storedMac);
                }
            }
        }
        return storedMac;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // From API 17, getRealSize is called through reflection to get the full display size. A
        // reflection failure returns 0 rather than falling back to getMetrics, which only older
        // versions use.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point outPoint = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, outPoint);
                return outPoint.y;
            } catch (Exception e) {
                return 0;
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Uses the same API 17 split as getScreenHeight but takes the x coordinate, and also
        // returns 0 on a reflection failure.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point outPoint = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, outPoint);
                return outPoint.x;
            } catch (Exception e) {
                return 0;
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @SuppressLint({"HardwareIds"})
    private static String getWifiMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    return wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint({"HardwareIds"})
    public static String getAndroidId(Context context) {
        // Reads the secure setting stored under "android_id" through the content resolver.
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    public static String generateId(String str, String str2) {
        // The current time is part of the hashed input, so two calls with the same arguments in
        // different milliseconds give different ids.
        String id = Digests.digestString(str + str2 + System.currentTimeMillis());
        String random = "";
        try {
            // pad the digest with random digits up to 32 characters
            for (int i = 0; i < 32 - id.length(); i++) {
                random = random + String.valueOf((int) (Math.random() * 10.0d));
            }
        } catch (Exception e) {
        }
        return id + random;
    }

    @SuppressLint({"HardwareIds"})
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        try {
            // A missing permission raises SecurityException, which leaves deviceId as "".
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
        }
        return deviceId;
    }
}
