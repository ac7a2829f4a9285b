/*
 * Provides static string and boolean getters and setters by key, where each getter returns the
 * caller's default when the key is absent.
 */
package com.torriza.me.rtfi.util;

import android.preference.PreferenceManager;

import com.torriza.me.architect.context.ContextHolder;

/**
 * Every read and write goes to the app's default shared preferences, reached through ContextHolder.
 */
public class PreferenceHelper {

    public static String getString(String key, String defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return PreferenceManager.getDefaultSharedPreferences(ContextHolder.getContext()).getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right after this sees the new value.
        PreferenceManager.getDefaultSharedPreferences(ContextHolder.getContext()).edit()
                .putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(ContextHolder.getContext()).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // As with putString, the value is visible at once and persisted asynchronously.
        PreferenceManager.getDefaultSharedPreferences(ContextHolder.getContext()).edit()
                .putBoolean(key, value).apply();
    }
}
