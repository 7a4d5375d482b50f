/*
 * Wraps one private SharedPreferences file with typed getters and setters. The one-argument
 * getters fall back to fixed defaults: "" for strings, -1 for int and long, and false for boolean.
 * Every write goes through apply, which updates the in-memory values at once and writes to disk in
 * the background.
 */
package com.torsania.player.sdk.dataRepository.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private SharedPreferences preferences;

    /**
     * Each file name gives a separate store. MODE_PRIVATE keeps the file readable only by this
     * app.
     */
    public PreferenceStore(String fileName, Context context) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * apply does not block the calling thread or report failure, so a read right after this call
     * already sees the new value.
     */
    public void putString(String key, String value) {
        preferences.edit()
                .putString(key, value)
                .apply();
    }

    public long getLongOrMinusOne(String key) {
        return getLong(key, -1L);
    }

    public String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit()
                .putInt(key, value)
                .apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public int getIntOrMinusOne(String key) {
        return getInt(key, -1);
    }

    public boolean getBooleanOrFalse(String key) {
        return getBoolean(key, false);
    }

    public void putLong(String key, long value) {
        preferences.edit()
                .putLong(key, value)
                .apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit()
                .putBoolean(key, value)
                .apply();
    }

    /**
     * Same as getStringOrEmpty, so a missing key returns "" rather than null.
     */
    public String getString(String key) {
        return getStringOrEmpty(key);
    }

    public int getInt(String key) {
        return getIntOrMinusOne(key);
    }

    public long getLong(String key) {
        return getLongOrMinusOne(key);
    }

    public boolean getBoolean(String key) {
        return getBooleanOrFalse(key);
    }

    public void remove(String key) {
        preferences.edit()
                .remove(key)
                .apply();
    }

    /**
     * Removes every key in this file, so all one-argument getters then return their defaults.
     */
    public void clearAll() {
        preferences.edit().clear().apply();
    }
}
