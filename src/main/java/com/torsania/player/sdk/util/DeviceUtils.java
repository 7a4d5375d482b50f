/*
 * Reads device identifiers (MAC, IMEI, ICCID, Android ID, build fields) and memory figures, steps
 * the music volume, and runs su commands to reboot, power off or open adb over TCP. The identifier
 * getters that guard against null return "" rather than null. Every root command goes through
 * runAsRoot, which first asks AppUtils.isAppRootV2, so no su is started on a device without root.
 * CaptureUtil uses the same method.
 */
package com.torsania.player.sdk.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    private DeviceUtils() {
    }

    /**
     * MAC of wlan0, else eth0, as "aa:bb:cc:dd:ee:ff"; then Wi-Fi's answer; "" when none is known.
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        // Wi-Fi comes first and wired eth0 second, which decides the answer when both interfaces
        // exist.
        String mac = getInterfaceMac("wlan0");
        if (TextUtils.isEmpty(mac)) {
            mac = getInterfaceMac("eth0");
        }
        if (TextUtils.isEmpty(mac)) {
            // The Wi-Fi service is asked only when neither interface gave an address.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // Android reports "02:00:00:00:00:00" in place of the real address on newer versions,
            // so that value is treated as unknown.
            if (info != null && info.getMacAddress() != null && !"02:00:00:00:00:00".equals(info.getMacAddress())) {
                mac = info.getMacAddress();
            }
        }
        // Never null here, so getPlayerMacAddresss can call replaceAll directly.
        return mac == null ? "" : mac;
    }

    private static String getInterfaceMac(String name) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interface names are compared ignoring case.
                if (!name.equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] bytes = ni.getHardwareAddress();
                // An interface that matches but has no hardware address ends the search with null;
                // later interfaces are not checked.
                if (bytes == null || bytes.length == 0) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    // Formatter treats a negative byte as unsigned, so bytes 0xAA, 0x0B give
                    // "aa:0b:".
                    sb.append(String.format("%02x:", b));
                }
                // Drops the trailing colon, leaving "aa:0b"; the address is non-empty at this
                // point, so there is a character to delete.
                return sb.deleteCharAt(sb.length() - 1).toString();
            }
        } catch (Exception e) {
            Logger.e(TAG, "getInterfaceMac: ", e);
        }
        return null;
    }

    /**
     * The MAC as a device code: upper case without separators, e.g. "AABBCCDDEEFF".
     */
    public static String getPlayerMacAddresss() {
        // "aa:bb:cc:dd:ee:ff" or "aa-bb-cc-dd-ee-ff" becomes "AABBCCDDEEFF", and an unknown MAC
        // stays "".
        return getMacAddress(Utils.getContext()).replaceAll("[-:]", "").toUpperCase();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service or a null id gives "", and a SecurityException from a
            // missing permission is caught below and also gives "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIccid() {
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Handled the same way as the IMEI: no service, no SIM serial or no permission gives
            // "".
            String iccid = tm == null ? null : tm.getSimSerialNumber();
            return iccid == null ? "" : iccid;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Memory in bytes: first = free (available), second = used. Null when unknown.
     */
    public static Pair<Long, Long> getMeminfo() {
        ActivityManager am = (ActivityManager) Utils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Used is total minus available: 2 GiB total with 512 MiB available gives (536870912,
        // 1610612736).
        return new Pair<>(info.availMem, info.totalMem - info.availMem);
    }

    public static void adjustRaiseVolume() {
        adjustVolume(AudioManager.ADJUST_RAISE);
    }

    public static void adjustLowerVolume() {
        adjustVolume(AudioManager.ADJUST_LOWER);
    }

    private static void adjustVolume(int direction) {
        AudioManager am = (AudioManager) Utils.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Moves the music stream one step, and FLAG_SHOW_UI shows the system volume bar.
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        }
    }

    public static void reboot(Context context) {
        // Without root this only logs, and the device keeps running.
        runAsRoot("reboot");
    }

    public static void shutdown(Context context) {
        // "reboot -p" powers the device off instead of restarting it.
        runAsRoot("reboot -p");
    }

    /**
     * Lets adb connect over TCP on port 5555 (root).
     */
    public static void connectDeviceUseTcp() {
        // adbd is stopped and started after the property is set so that it picks up the new port;
        // the whole line runs as one shell command.
        runAsRoot("setprop service.adb.tcp.port 5555; stop adbd; start adbd");
    }

    /**
     * Runs the command through su; false when the app has no root or the command fails.
     */
    static boolean runAsRoot(String command) {
        // Checked first, so no su process is started when root was found missing.
        if (!AppUtils.isAppRootV2()) {
            Logger.e(TAG, "runAsRoot: no root for " + command);
            return false;
        }
        try {
            // The whole command is one -c argument, so the shell handles ';' between steps.
            Process process = new ProcessBuilder("su", "-c", command).redirectErrorStream(true).start();
            // Closing stdin keeps su from waiting for input.
            process.getOutputStream().close();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[1024];
            while (in.read(buffer) != -1) {
                // drained so the command never blocks on a full pipe
            }
            // Success means only that the command exited with status 0.
            return process.waitFor() == 0;
        } catch (Exception e) {
            // Any failure, interruption included, is logged and reported as false.
            Logger.e(TAG, "runAsRoot: " + command, e);
            return false;
        }
    }
}
