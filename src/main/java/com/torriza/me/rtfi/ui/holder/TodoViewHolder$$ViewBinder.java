package com.torriza.me.rtfi.ui.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torriza.me.rtfi.R;

public class TodoViewHolder$$ViewBinder<T extends TodoViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.container, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.container, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.image_todo, "field 'image'");
    target.image = finder.castView(view, R.id.image_todo, "field 'image'");
    view = finder.findRequiredView(source, R.id.name_todo, "field 'name'");
    target.name = finder.castView(view, R.id.name_todo, "field 'name'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
  }

  @Override public void unbind(T target) {
    target.cardView = null;
    target.image = null;
    target.name = null;
    target.done = null;
  }
}
