package com.torriza.me.rtfi.ui.activity;

import android.preference.Preference;

/**
 * Stateless shared instance. It calls the fragment's static onNoDisturbChanged, so one
 * object can serve every preference that registers it.
 */
final class DefaultPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    private static final DefaultPreferenceChangeListener INSTANCE = new DefaultPreferenceChangeListener();

    private DefaultPreferenceChangeListener() {}

    public static Preference.OnPreferenceChangeListener getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return SettingsActivity.SettingsFragment.onNoDisturbChanged(preference, newValue);
    }
}
