/*
 * Links the permission library's rationale callback to MainActivity, so the activity can show its
 * own dialog for a permission request. The request code says which request raised the rationale.
 */
package com.torriza.me.rtfi.ui.activity;

/**
 * Passes both arguments to MainActivity.showPermissionDialog for the activity given to create.
 */
final class MainItemCallback implements com.yanzhenjie.permission.RationaleListener {
  private final MainActivity mainActivity;

  private MainItemCallback(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static com.yanzhenjie.permission.RationaleListener create(MainActivity mainActivity) {
    return new MainItemCallback(mainActivity);
  }

  @Override
  public void showRequestPermissionRationale(int requestCode, com.yanzhenjie.permission.Rationale rationale) {
    mainActivity.showPermissionDialog(requestCode, rationale);
  }
}
