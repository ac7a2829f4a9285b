/*
 * Forwards a tap on a cube row to CubeAdapter.onCubeClicked, passing the row view it was created
 * for and the clicked view, which are the same view here.
 */
package com.torriza.me.rtfi.ui.adapter;

import android.view.View;

final class CubeItemClickListener implements View.OnClickListener{
  private final CubeAdapter adapter;
  private final View itemView;

  private CubeItemClickListener(CubeAdapter adapter, View itemView) {
    this.adapter = adapter;
    this.itemView = itemView;
  }

  public static View.OnClickListener create(CubeAdapter adapter, View view) {
    return new CubeItemClickListener(adapter, view);
  }

  @Override public void onClick(View v) {
    adapter.onCubeClicked(itemView, v);
  }
}
