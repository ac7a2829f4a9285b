package com.torriza.me.rtfi.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Passes the dialog callback straight to the fragment's openAlipay, so the handling logic
 * stays in one place.
 */
final class SettingsDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final SettingsActivity.SettingsFragment fragment;

    private SettingsDialogCallback(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public static MaterialDialog.SingleButtonCallback create(SettingsActivity.SettingsFragment fragment) {
        return new SettingsDialogCallback(fragment);
    }

    @Override
    public void onClick(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        fragment.openAlipay(dialog, which);
    }
}
