package com.torriza.me.rtfi.ui.activity;

import android.preference.Preference;

/**
 * Click listener that delegates to openAbout. The fragment's return value is
 * passed back unchanged, so the fragment alone decides whether the click counts as handled.
 */
final class FeedbackPreferenceClickListener implements Preference.OnPreferenceClickListener {

    private final SettingsActivity.SettingsFragment fragment;

    private FeedbackPreferenceClickListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    public static Preference.OnPreferenceClickListener create(SettingsActivity.SettingsFragment settingsFragment) {
        return new FeedbackPreferenceClickListener(settingsFragment);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return this.fragment.openAbout(preference);
    }
}
