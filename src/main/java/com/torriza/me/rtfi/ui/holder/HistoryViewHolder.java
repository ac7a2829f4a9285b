/*
 * Holds a history row's image and name views for a RecyclerView; the constructor is protected, so
 * only this package or subclasses create it.
 */
package com.torriza.me.rtfi.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.torriza.me.rtfi.R;

public class HistoryViewHolder extends RecyclerView.ViewHolder {
  @Bind(R.id.image_todo) public ImageView image;
  @Bind(R.id.name_todo) public TextView name;

  protected HistoryViewHolder(View itemView) {
    super(itemView);
  }
}
