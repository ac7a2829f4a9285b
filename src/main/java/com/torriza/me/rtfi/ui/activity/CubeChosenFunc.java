package com.torriza.me.rtfi.ui.activity;

import com.torriza.me.rtfi.model.Cube;

/**
 * Stateless shared function that returns isChosen() for a Cube; other item types throw.
 */
final class CubeChosenFunc implements b.c.c {
  private static final CubeChosenFunc instance = new CubeChosenFunc();

  private CubeChosenFunc() {
  }

  public static b.c.c getInstance() {
    return instance;
  }

  @Override
  public Object ac(Object item) {
    return ((Cube) item).isChosen();
  }
}
