package com.torriza.me.rtfi.ui.activity;

import android.content.DialogInterface;

/**
 * Holds its MainActivity, so each activity needs its own instance; dismissal goes to showFab.
 */
final class MainOnDismissListener implements DialogInterface.OnDismissListener {
  private final MainActivity mainActivity;

  private MainOnDismissListener(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static DialogInterface.OnDismissListener create(MainActivity mainActivity) {
    return new MainOnDismissListener(mainActivity);
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    mainActivity.showFab(dialogInterface);
  }
}
