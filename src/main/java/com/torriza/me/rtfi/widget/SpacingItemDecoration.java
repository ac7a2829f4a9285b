/*
 * Gives every item the same offset of spacing pixels on all four sides, so two neighbouring items
 * end up 2 * spacing apart.
 */
package com.torriza.me.rtfi.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

  private int spacing;

  public SpacingItemDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    outRect.set(spacing, spacing, spacing, spacing);
  }
}
