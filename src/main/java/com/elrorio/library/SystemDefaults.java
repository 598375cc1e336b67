/*
 * Typed settings store over the private SharedPreferences file "system_defaults", looked up
 * through AppContext on every call, so AppContext must be set before the first use.
 */
package com.elrorio.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrorio.library.utils.AppContext;

/**
 * Small app settings kept in the SharedPreferences "system_defaults" of the app context.
 */
public class SystemDefaults {
    private static final SystemDefaults INSTANCE = new SystemDefaults();

    public static SystemDefaults getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("system_defaults", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean getValue(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void setValue(String key, String value) {
        // apply changes the in-memory value at once and writes to disk in the background, so a
        // following getValue already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
