package com.torriza.me.rtfi.ui.activity;

import android.preference.Preference;

/**
 * Delegates change checks to onThemeChanged. If that returns false, the preference framework
 * rejects newValue and keeps the stored value.
 */
final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    private final SettingsActivity.SettingsFragment fragment;

    private PreferenceChangeListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceChangeListener create(SettingsActivity.SettingsFragment fragment) {
        return new PreferenceChangeListener(fragment);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return fragment.onThemeChanged(preference, newValue);
    }
}
