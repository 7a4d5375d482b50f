package com.torsania.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefStore {
    private static Map<String, PrefStore> instances = new HashMap();
    private SharedPreferences preferences;

    private PrefStore(String str, Context context) {
        preferences = context.getSharedPreferences(str, 0);
    }

    public static PrefStore getDefault(Context context) {
        return getNamed(context, "torsania_sdk");
    }

    public static PrefStore getNamed(Context context, String str) {
        PrefStore prefStore = instances.get(str);
        if (prefStore == null) {
            prefStore = new PrefStore(str, context);
            instances.put(str, prefStore);
        }
        return prefStore;
    }

    public void putBoolean3(String str, boolean z) {
        preferences.edit().putBoolean(str, z).apply();
    }

    public void putString3(String str, String str2) {
        preferences.edit().putString(str, str2).apply();
    }

    public boolean getBoolean(String str) {
        return getBoolean(str, false);
    }

    public boolean getBoolean(String str, boolean z) {
        return preferences.getBoolean(str, z);
    }

    public String getString(String str, String str2) {
        return preferences.getString(str, str2);
    }

    public String getStringOrEmpty(String str) {
        return getString(str, "");
    }

}
