/*
 * Binds SettingsActivity.toolbar to the R.id.toolbar view found in the source, fails if that view
 * is absent, and clears the field on unbind.
 */
package com.torriza.me.rtfi.ui.activity;

import butterknife.ButterKnife;

import com.torriza.me.rtfi.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
