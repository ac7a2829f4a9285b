/*
 * An rx action that casts each emitted item to Cube and hands it to setCube of the MainActivity
 * given to create, so a non-Cube item throws ClassCastException.
 */
package com.torriza.me.rtfi.ui.activity;

import com.torriza.me.rtfi.model.Cube;

final class MainCubeAction implements rx.functions.Action1 {
  private final MainActivity mainActivity;

  private MainCubeAction(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static rx.functions.Action1 create(MainActivity mainActivity) {
    return new MainCubeAction(mainActivity);
  }

  @Override
  public void call(Object item) {
    mainActivity.setCube((Cube)item);
  }
}
