/*
 * Row holder for a cube item in a RecyclerView; the constructor binds cubeImage and choose from
 * the item view through ButterKnife, so both are set once construction returns.
 */
package com.torriza.me.rtfi.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torriza.me.rtfi.R;

public class CubeViewHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.image_cube) public ImageView cubeImage;
  @Bind(R.id.line_choose) public View choose;

  public CubeViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
