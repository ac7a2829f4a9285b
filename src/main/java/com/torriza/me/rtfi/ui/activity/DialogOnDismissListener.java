package com.torriza.me.rtfi.ui.activity;

import android.content.DialogInterface;

/**
 * Holds its DialogActivity, so each activity needs its own instance; dismissal goes to
 * onDismissed.
 */
final class DialogOnDismissListener implements DialogInterface.OnDismissListener {
  private final DialogActivity dialogActivity;

  private DialogOnDismissListener(DialogActivity dialogActivity) {
    this.dialogActivity = dialogActivity;
  }

  public static DialogInterface.OnDismissListener create(DialogActivity dialogActivity) {
    return new DialogOnDismissListener(dialogActivity);
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    dialogActivity.onDismissed(dialogInterface);
  }
}
