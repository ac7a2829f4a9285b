package com.torriza.me.rtfi.ui.activity;

import android.view.View;

import com.torriza.me.rtfi.model.Cube;
import com.torriza.me.rtfi.ui.adapter.CubeAdapter;

/**
 * Forwards a cube click, with its view and cube, to MainActivity.toggleCube for the bound
 * activity.
 */
final class CubeClickListener implements CubeAdapter.OnCubeClickListener {
  private final MainActivity mainActivity;

  private CubeClickListener(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  public static CubeAdapter.OnCubeClickListener create(MainActivity mainActivity) {
    return new CubeClickListener(mainActivity);
  }

  @Override
  public void onCubeChosen(View view, Cube cube) {
    mainActivity.toggleCube(view, cube);
  }
}
