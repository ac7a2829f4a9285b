package com.torriza.me.rtfi.ui.activity;

import android.preference.Preference;

/**
 * Click listener that delegates to showChangeLog. The fragment's return value is passed
 * back, so the fragment decides whether the click counts as handled.
 */
final class ResetPreferenceClickListener implements Preference.OnPreferenceClickListener {

    private final SettingsActivity.SettingsFragment fragment;

    private ResetPreferenceClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceClickListener create(SettingsActivity.SettingsFragment fragment) {
        return new ResetPreferenceClickListener(fragment);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return fragment.showChangeLog(preference);
    }
}
