package com.torriza.me.rtfi.ui.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torriza.me.rtfi.R;

/**
 * Card list item with a done button. The layout must hold container, image_todo, name_todo and
 * done.
 */
public class TodoViewHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.container) public CardView cardView;
  @Bind(R.id.image_todo) public ImageView image;
  @Bind(R.id.name_todo) public TextView name;
  @Bind(R.id.done) public Button done;

  public TodoViewHolder(View itemView) {
    super(itemView);
    // Binds at construction so all four fields are ready for the adapter.
    ButterKnife.bind(this, itemView);
  }
}
