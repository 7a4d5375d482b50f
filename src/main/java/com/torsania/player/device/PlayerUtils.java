/*
 * Static helpers for the player: the screen size, the device code that identifies the player, the
 * request type, and window-mode state. The window-mode state decides whether the player counts as
 * active and whether WindowAdService is started or stopped. The service helpers check ServiceUtils
 * first, so starting a running service or stopping a stopped one does nothing.
 */
package com.torsania.player.device;

import android.content.Intent;
import android.text.TextUtils;

import com.torsania.player.global.WindowAdService;
import com.torsania.player.sdk.common.CPlayerRequestType;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.ScreenUtils;
import com.torsania.player.sdk.util.ServiceUtils;
import com.torsania.player.sdk.util.Utils;

public class PlayerUtils {


    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }


    //设备唯一码作为播放器凭证,优先使用安卓ID,否则使用mac地址
    public static String getDeviceCode() {
        // The player code set in the exit menu's player-code dialog stands before both.
        String override = PreferenceCache.getPersistStore().getString("mac_or_address");
        // TextUtils.isEmpty treats null and "" alike, so an empty code saved in the dialog falls
        // back to the Android ID.
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        String playerMacAddresss = DeviceUtils.getPlayerMacAddresss();
        if (!TextUtils.isEmpty(DeviceUtils.getAndroidID())) {
            return DeviceUtils.getAndroidID();
        }
        // Reached only when the Android ID is empty; the MAC value is then returned as it is.
        return playerMacAddresss;
    }

    //选取序号为0的请求类型
    public static CPlayerRequestType getRequestType() {
        // Picks the constant whose ordinal is 0, checking DEMO first, then TEST, and otherwise
        // OFFICIAL. With DEMO declared first, it returns DEMO.
        return CPlayerRequestType.DEMO.ordinal() == 0
                ? CPlayerRequestType.DEMO
                : CPlayerRequestType.TEST.ordinal() == 0
                ? CPlayerRequestType.TEST
                : CPlayerRequestType.OFFICIAL;
    }

    /**
     * Cached for the rest of the process once a non-null value is read, so later changes to the
     * stored window type are not seen until restart.
     */
    private static String windowType;

    public static boolean isWindowModeActive() {
        if (windowType == null) {
            windowType = PreferenceCache.getMainStore().getString("beta_version_param_window_type");
        }
        if (TextUtils.equals(windowType, "window")) {
            //window模式下,外部恢复或WindowAdService运行中即视为活跃
            return PreferenceCache.getMainStore().getBoolean("resumeByExternal") || ServiceUtils.isServiceRunning(WindowAdService.class.getName());
        }
        return AppUtils.isAppForeground();
    }

    public static void startWindowAdService() {
        startServiceIfNotRunning(WindowAdService.class);
    }

    public static void setResumeByExternal(boolean resumeByExternal) {
        PreferenceCache.getMainStore().putBoolean("resumeByExternal", resumeByExternal);
        // Stops the window service whichever value is stored.
        stopServiceIfRunning(WindowAdService.class);
    }

    public static void startServiceIfNotRunning(Class clazz) {
        if (!ServiceUtils.isServiceRunning(clazz.getName())) {
            Utils.getContext().startService(new Intent(Utils.getContext(), clazz));
        }
    }

    public static void stopServiceIfRunning(Class clazz) {
        if (ServiceUtils.isServiceRunning(clazz.getName())) {
            Utils.getContext().stopService(new Intent(Utils.getContext(), clazz));
        }
    }

}
