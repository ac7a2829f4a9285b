/*
 * An rx predicate that casts each item to Cube and returns its isChosen() result, so a non-Cube
 * item throws ClassCastException. It keeps no state, so one instance is shared.
 */
package com.torriza.me.rtfi.ui.activity;

import com.torriza.me.rtfi.model.Cube;

final class CubeChosenFunc implements rx.functions.Func1 {
  private static final CubeChosenFunc instance = new CubeChosenFunc();

  private CubeChosenFunc() {
  }

  public static rx.functions.Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object item) {
    return ((Cube) item).isChosen();
  }
}
