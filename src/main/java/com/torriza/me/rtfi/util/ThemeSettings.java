/*
 * Reads two flags from the default shared preferences: the dark theme, which is off unless stored,
 * and no-disturb, which is on unless stored.
 */
package com.torriza.me.rtfi.util;

import android.preference.PreferenceManager;

import com.torriza.me.architect.context.ContextHolder;

public class ThemeSettings {

    public static boolean isDarkTheme() {
        // BaseActivity reads this in onCreate and applyTheme, so a change affects only activities
        // created afterwards.
        return PreferenceManager.getDefaultSharedPreferences(ContextHolder.getContext())
                .getBoolean("theme_key", false);
    }

    public static boolean isNoDisturbEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(ContextHolder.getContext())
                .getBoolean("no_dis_key", true);
    }
}
