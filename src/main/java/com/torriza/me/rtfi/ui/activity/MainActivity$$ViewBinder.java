/*
 * Connects MainActivity's fields to the views of its layout and wires the floating button to
 * createTodo. Each of the six views is looked up by id in source, which throws if the id is
 * missing, and cast to its field type. unbind nulls the same six fields.
 */
package com.torriza.me.rtfi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torriza.me.rtfi.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'createTodo'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // DebouncingOnClickListener blocks further clicks until the main thread runs its re-enable
    // step after the current click, so a quick double tap opens only one create dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createTodo();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.background, "field 'backgroundImage'");
    target.backgroundImage = finder.castView(view, R.id.background, "field 'backgroundImage'");
  }

  /**
   * Dropping these references lets the views be released along with the activity's layout.
   */
  @Override public void unbind(T target) {
    target.fab = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbarLayout = null;
    target.backgroundImage = null;
  }
}
