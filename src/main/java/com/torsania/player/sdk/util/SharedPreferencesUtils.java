/*
 * Wraps Android SharedPreferences files, keeping one cached wrapper per file name, with typed
 * getters that fall back to fixed defaults and setters that write asynchronously, except syncPut.
 * Callers reach the default file through getInstance() or the persist file through
 * getInstanceOfPersistSp(), and both go through getInstance(String), which builds the wrapper on
 * first request and reuses it afterwards. The public key constants are the shared vocabulary that
 * callers pass to the get and put methods. clear wipes one file but first snapshots a handful of
 * keys from the default file and writes them back afterwards.
 */
package com.torsania.player.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtils {

    /**
     * Names of the two preference files, used as keys of the instance cache and passed to
     * getSharedPreferences.
     */
    public static final String TORSANIA_PLAYER = "torsania_player";
    public static final String SP_TORSANIA_PLAYER_PERSIST = "torsania_player_persist";

    /**
     * Keys stored inside those files; the string value, not the constant name, is what reaches
     * disk.
     */
    public static final String KEY_PUSH_TOKEN = "key_push_token";
    public static final String USE_COMPAT_VIDEO_VIEW = "USE_COMPAT_VIDEO_VIEW";
    public static final String USE_VIDEO_VIEW_TYPE = "USE_VIDEO_VIEW_TYPE";
    public static final String CURRENT_PLAYER_INFO = "player_info";
    public static final String BETA_VERSION_PARAM_WINDOW_WIDTH = "beta_version_param_window_width";
    public static final String BETA_VERSION_PARAM_WINDOW_HEIGHT = "beta_version_param_window_height";
    public static final String BETA_VERSION_PARAM_WINDOW_X = "beta_version_param_window_x";
    public static final String BETA_VERSION_PARAM_WINDOW_Y = "beta_version_param_window_y";
    public static final String BETA_VERSION_PARAM_WINDOW_TYPE = "beta_version_param_window_type";
    public static final String CURRENT_LIVE_ID = "current_live_id";
    public static final String CURRENT_PLAY_MENU_TASK_ID = "menu_task_id";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String IS_BIND = "is_bind";
    public static final String ON_PUT_PLAN = "on_put_plan";
    public static final String PLAYER_CODE = "mac_or_address";
    public static final String CURRENT_SERVER_IP = "CURRENT_SERVER_IP";
    public static final String DAY_TRAFFIC = "day_traffic";
    public static final String SP_TORSANIA_ON_PUT_PLAN = "sp_torsania_on_put_plan";

    /**
     * Cache keyed by file name; entries are never removed, so each name maps to one wrapper for
     * the life of the process.
     */
    private static Map<String, SharedPreferencesUtils> sSPMap = new HashMap<>();
    private SharedPreferences sp;

    private SharedPreferencesUtils(final String spName, final Context context) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getInstance() {
        return getInstance(TORSANIA_PLAYER);
    }

    public static SharedPreferencesUtils getInstanceOfPersistSp() {
        return getInstance(SP_TORSANIA_PLAYER_PERSIST);
    }

    /**
     * don't erase some data
     */
    public void clear(boolean needSaveStatus) {
        // The device token and window geometry are read from the default file before wiping,
        // whichever instance clear is called on; an int key that was never stored reads as -1 and
        // a missing string reads as "", and those values are written back, so after clear the key
        // exists holding -1 or "".
        String deviceToken = getInstance().getString(DEVICE_TOKEN);
        int widgetWidth = getInstance().getInt(BETA_VERSION_PARAM_WINDOW_WIDTH);
        int widgetHeight = getInstance().getInt(BETA_VERSION_PARAM_WINDOW_HEIGHT);
        int widgetX = getInstance().getInt(BETA_VERSION_PARAM_WINDOW_X);
        int widgetY = getInstance().getInt(BETA_VERSION_PARAM_WINDOW_Y);
        String widgetType = getInstance().getString(BETA_VERSION_PARAM_WINDOW_TYPE);
        // apply updates the in-memory map at once, so the restoring puts below are applied after
        // the wipe rather than being lost to it.
        sp.edit().clear().apply();
        getInstance().put(DEVICE_TOKEN, deviceToken);
        getInstance().put(BETA_VERSION_PARAM_WINDOW_WIDTH, widgetWidth);
        getInstance().put(BETA_VERSION_PARAM_WINDOW_HEIGHT, widgetHeight);
        getInstance().put(BETA_VERSION_PARAM_WINDOW_X, widgetX);
        getInstance().put(BETA_VERSION_PARAM_WINDOW_Y, widgetY);
        getInstance().put(BETA_VERSION_PARAM_WINDOW_TYPE, widgetType);

        // Only a true flag writes IS_BIND; otherwise the key stays absent and getBoolean(IS_BIND)
        // returns false.
        if (needSaveStatus) {
            getInstance().put(IS_BIND, true);
        }
    }

    public boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    public float getFloat(final String key) {
        return getFloat(key, -1);
    }

    /**
     * A missing key and a stored -1 read the same, so callers cannot tell them apart through this
     * overload.
     */
    public int getInt(final String key) {
        return getInt(key, -1);
    }

    public long getLong(final String key) {
        return getLong(key, -1);
    }

    public String getString(final String key) {
        return getString(key, "");
    }

    public void put(final String key, final String value) {
        sp.edit().putString(key, value).apply();
    }

    public void syncPut(final String key, final boolean value) {
        // commit blocks until the value is written to disk, unlike every other setter here, which
        // uses apply and returns before the disk write.
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * Lazily creates the wrapper with the context from Utils.getContext() and caches it, so repeat
     * calls for the same name return the same object and its SharedPreferences.
     */
    public static SharedPreferencesUtils getInstance(final String spName) {
        SharedPreferencesUtils spUtils = sSPMap.get(spName);
        if (spUtils == null) {
            spUtils = new SharedPreferencesUtils(spName, Utils.getContext());
            sSPMap.put(spName, spUtils);
        }
        return spUtils;
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public float getFloat(final String key, final float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public int getInt(final String key, final int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(final String key, final long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public String getString(final String key, final String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(final String key, final int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(final String key, final long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(final String key, final float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void put(final String key, final boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
