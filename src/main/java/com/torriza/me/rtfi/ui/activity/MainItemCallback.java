package com.torriza.me.rtfi.ui.activity;

/**
 * Passes the index and dialog to MainActivity.access$1300 for the activity given to create.
 */
final class MainItemCallback implements com.b.b.i {
  private final MainActivity mainActivity;

  private MainItemCallback(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static com.b.b.i create(MainActivity mainActivity) {
    return new MainItemCallback(mainActivity);
  }

  @Override
  public void b(int index, com.b.b.g relayoutDialog) {
    MainActivity.access$1300(mainActivity, index, relayoutDialog);
  }
}
