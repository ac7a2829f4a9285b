/*
 * A dialog button listener that hands the dialog and the button int to the static
 * DialogActivity.doNothing, so it needs no activity reference.
 */
package com.torriza.me.rtfi.ui.activity;

import android.content.DialogInterface;

/**
 * Stateless, so one shared instance serves every dialog; it calls DialogActivity.doNothing.
 */
final class DialogDismissClickListener implements DialogInterface.OnClickListener {
  /**
   * Created eagerly when the class loads, and getInstance returns this same object on every call.
   */
  private static final DialogDismissClickListener instance = new DialogDismissClickListener();

  private DialogDismissClickListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    DialogActivity.doNothing(dialogInterface, i);
  }
}
