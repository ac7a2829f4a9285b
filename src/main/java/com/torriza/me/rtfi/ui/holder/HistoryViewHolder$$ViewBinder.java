/*
 * Fills HistoryViewHolder's image and name fields from ids under the source in bind, casting each
 * to its field type, and sets both back to null in unbind.
 */
package com.torriza.me.rtfi.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torriza.me.rtfi.R;

public class HistoryViewHolder$$ViewBinder<T extends HistoryViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so an item layout without this id fails here instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.image_todo, "field 'image'");
    target.image = finder.castView(view, R.id.image_todo, "field 'image'");
    view = finder.findRequiredView(source, R.id.name_todo, "field 'name'");
    target.name = finder.castView(view, R.id.name_todo, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
  }
}
