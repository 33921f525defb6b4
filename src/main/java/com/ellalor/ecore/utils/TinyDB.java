/*
 * Wraps the default SharedPreferences of the given context with typed getters and setters keyed by
 * string. Each put opens its own editor and applies it asynchronously, so later reads see the
 * value at once while the write to disk follows; clear removes every key in that file the same
 * way, not only the ones written here.
 */
package com.ellalor.ecore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The stored session values (tokens, org, user, settings) in the app's default SharedPreferences.
 * A missing key reads as "", 0 or false unless the caller gives a default.
 */
public class TinyDB {
    /**
     * Instances built on the same application read the same store, so the tests can write through
     * one TinyDB and read through another.
     */
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        // A key stored with another type makes this throw ClassCastException instead of returning
        // the empty string.
        return preferences.getString(key, "");
    }

    public long getLong(String key, long defaultValue) {
        // This is the only getter that takes the caller's default; callers here pass 0 for missing
        // ids and counts.
        return preferences.getLong(key, defaultValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
