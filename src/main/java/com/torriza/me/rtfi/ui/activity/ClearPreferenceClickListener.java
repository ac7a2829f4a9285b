package com.torriza.me.rtfi.ui.activity;

import android.preference.Preference;

/**
 * Click listener that delegates to openMarketPage. The fragment's return value is passed
 * back, so the fragment decides whether the click counts as handled.
 */
final class ClearPreferenceClickListener implements Preference.OnPreferenceClickListener {

    private final SettingsActivity.SettingsFragment fragment;

    private ClearPreferenceClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static Preference.OnPreferenceClickListener create(SettingsActivity.SettingsFragment fragment) {
        return new ClearPreferenceClickListener(fragment);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return fragment.openMarketPage(preference);
    }
}
