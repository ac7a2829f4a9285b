/*
 * Fills CubeViewHolder's fields from its item layout: bind looks up each id under the given source
 * and stores the view, and unbind clears the same two fields.
 */
package com.torriza.me.rtfi.ui.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torriza.me.rtfi.R;

public class CubeViewHolder$$ViewBinder<T extends CubeViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_cube, "field 'cubeImage'");
    target.cubeImage = finder.castView(view, R.id.image_cube, "field 'cubeImage'");
    // The choose field is a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.line_choose, "field 'choose'");
    target.choose = view;
  }

  @Override public void unbind(T target) {
    target.cubeImage = null;
    target.choose = null;
  }
}
