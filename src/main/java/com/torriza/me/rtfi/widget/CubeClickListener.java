/*
 * Forwards clicks on whatever view it is attached to to its FloatingCubeView's onCubeClick;
 * instances are made only through create.
 */
package com.torriza.me.rtfi.widget;

import android.view.View;

final class CubeClickListener implements View.OnClickListener {
  private final FloatingCubeView owner;

  private CubeClickListener(FloatingCubeView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(FloatingCubeView owner) {
    return new CubeClickListener(owner);
  }

  @Override public void onClick(View v) {
    this.owner.onCubeClick(v);
  }
}
