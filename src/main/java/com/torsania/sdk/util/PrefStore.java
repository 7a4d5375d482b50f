/*
 * Wraps SharedPreferences and keeps one wrapper per preferences file name in a static map, so
 * every getNamed call with the same name returns the same instance. getDefault uses a fixed SDK
 * file name. Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background. Reads return defaults for missing keys: false for booleans and "" from
 * getStringOrEmpty.
 */
package com.torsania.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefStore {
    private static Map<String, PrefStore> instances = new HashMap();
    private SharedPreferences preferences;

    private PrefStore(String name, Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        preferences = context.getSharedPreferences(name, 0);
    }

    public static PrefStore getDefault(Context context) {
        return getNamed(context, "torsania_sdk");
    }

    public static PrefStore getNamed(Context context, String name) {
        PrefStore prefStore = instances.get(name);
        // The first caller's context creates the instance; later calls with the same name reuse it
        // and ignore their context.
        if (prefStore == null) {
            prefStore = new PrefStore(name, context);
            instances.put(name, prefStore);
        }
        return prefStore;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String getStringOrEmpty(String key) {
        return getString(key, "");
    }

}
