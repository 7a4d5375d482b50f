/*
 * Hands out shared PreferenceStore instances by store name, creating each on first request with
 * the application context and reusing it afterwards. backupWindowSettings clears the main store
 * except for the device token and window position, size and type values, and can also set a bind
 * flag.
 */
package com.torsania.player.sdk.store;

import com.torsania.player.sdk.dataRepository.local.prefs.PreferenceStore;
import com.torsania.player.sdk.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class PreferenceCache {
    /**
     * Maps a store name to the single instance created for it; entries are never removed.
     */
    private static Map<String, PreferenceStore> stores = new HashMap<>();

    /**
     * 获取一个普通{@link PreferenceStore}实例
     */
    public static PreferenceStore getMainStore() {
        return getStore("torsania_player");
    }

    /**
     * 获取持久化的{@link PreferenceStore}实例
     */
    public static PreferenceStore getPersistStore() {
        return getStore("torsania_player_persist");
    }
    
    public static PreferenceStore getPlanStore() {
        return getStore("sp_torsania_on_put_plan");
    }
    
    /**
     * @param storeName Store的名字
     * @return 获取一个{@link PreferenceStore}实例
     */
    private static PreferenceStore getStore(String storeName) {
        // A missing entry is created with Utils.getContext() and cached, so every caller that asks
        // for the same name gets the same object.
        PreferenceStore store = stores.get(storeName);
        if (store == null) {
            store = new PreferenceStore(storeName, Utils.getContext());
            stores.put(storeName, store);
        }

        return store;
    }

    public static void backupWindowSettings(boolean isBind) {
        //backup window size settings
        //backup device token settings
        String token = PreferenceCache.getMainStore().getStringOrEmpty("device_token");
        int windW = PreferenceCache.getMainStore().getIntOrMinusOne("beta_version_param_window_width");
        int windH = PreferenceCache.getMainStore().getIntOrMinusOne("beta_version_param_window_height");
        int x = PreferenceCache.getMainStore().getIntOrMinusOne("beta_version_param_window_x");
        int y = PreferenceCache.getMainStore().getIntOrMinusOne("beta_version_param_window_y");
        String type = PreferenceCache.getMainStore().getStringOrEmpty("beta_version_param_window_type");

        // Wipes every key in the main store, including the menu_task_id written by
        // PlayerRepository.
        PreferenceCache.getMainStore().clearAll();

        PreferenceCache.getMainStore().putString("device_token", token);
        // Whatever the getter returned is written back. A key that was absent before the call
        // exists afterwards with the fallback value.
        PreferenceCache.getMainStore().putInt("beta_version_param_window_width", windW);
        PreferenceCache.getMainStore().putInt("beta_version_param_window_height", windH);
        PreferenceCache.getMainStore().putInt("beta_version_param_window_x", x);
        PreferenceCache.getMainStore().putInt("beta_version_param_window_y", y);
        PreferenceCache.getMainStore().putString("beta_version_param_window_type", type);

        // When isBind is false, is_bind is not written and stays removed by the clear above.
        if (isBind) {
            PreferenceCache.getMainStore().putBoolean("is_bind", true);
        }
    }
}
