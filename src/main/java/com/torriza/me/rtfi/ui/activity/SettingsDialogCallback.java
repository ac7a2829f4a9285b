package com.torriza.me.rtfi.ui.activity;

import com.afollestad.materialdialogs.f;

/**
 * Passes the dialog callback straight to the fragment's onDialogButtonClick, so the handling logic
 * stays in one place.
 */
final class SettingsDialogCallback implements f.j {

    private final SettingsActivity.SettingsFragment fragment;

    private SettingsDialogCallback(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static f.j create(SettingsActivity.SettingsFragment fragment) {
        return new SettingsDialogCallback(fragment);
    }

    @Override
    public void a(f dialog, com.afollestad.materialdialogs.b_2 which) {
        fragment.onDialogButtonClick(dialog, which);
    }
}
