/*
 * Passes each dialog button click, with its dialog and the int Android supplies for the clicked
 * button, to onConfirm of the DialogActivity given to create. It holds that activity, so each
 * activity needs its own listener.
 */
package com.torriza.me.rtfi.ui.activity;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
  private final DialogActivity dialogActivity;

  private DialogClickListener(DialogActivity dialogActivity) {
    this.dialogActivity = dialogActivity;
  }

  public static DialogInterface.OnClickListener create(DialogActivity dialogActivity) {
    return new DialogClickListener(dialogActivity);
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogActivity.onConfirm(dialogInterface, i);
  }
}
