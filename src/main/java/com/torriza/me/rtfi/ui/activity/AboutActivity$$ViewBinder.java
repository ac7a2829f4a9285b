/*
 * Binds the about screen's views onto the fields of an AboutActivity and releases them again. bind
 * looks up each of ten views by resource id in source and casts it to the field's declared type.
 * unbind sets the same ten fields back to null, so the activity stops holding the view tree.
 */
package com.torriza.me.rtfi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torriza.me.rtfi.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so every listed id must exist in the
   * inflated layout. The quoted text names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = finder.castView(view, R.id.intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.intro_card, "field 'introCard'");
    target.introCard = finder.castView(view, R.id.intro_card, "field 'introCard'");
    view = finder.findRequiredView(source, R.id.top_bg, "field 'topBackground'");
    target.topBackground = finder.castView(view, R.id.top_bg, "field 'topBackground'");
    view = finder.findRequiredView(source, R.id.coder_card, "field 'coder'");
    target.coder = finder.castView(view, R.id.coder_card, "field 'coder'");
    view = finder.findRequiredView(source, R.id.designer_card, "field 'designer'");
    target.designer = finder.castView(view, R.id.designer_card, "field 'designer'");
    view = finder.findRequiredView(source, R.id.name, "field 'coderName'");
    target.coderName = finder.castView(view, R.id.name, "field 'coderName'");
    view = finder.findRequiredView(source, R.id.name_d, "field 'designerName'");
    target.designerName = finder.castView(view, R.id.name_d, "field 'designerName'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'shareFab'");
    target.shareFab = finder.castView(view, R.id.fab, "field 'shareFab'");
  }

  /**
   * This must clear exactly the fields that bind assigned. A field added to bind but not here
   * keeps its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.intro = null;
    target.introCard = null;
    target.topBackground = null;
    target.coder = null;
    target.designer = null;
    target.coderName = null;
    target.designerName = null;
    target.toolbarLayout = null;
    target.shareFab = null;
  }
}
