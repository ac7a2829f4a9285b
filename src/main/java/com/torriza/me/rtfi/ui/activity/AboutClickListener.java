/*
 * Adapts View.OnClickListener to one AboutActivity. Each click hands the clicked view to that
 * activity's share method, and instances come only from create.
 */
package com.torriza.me.rtfi.ui.activity;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
  private final AboutActivity aboutActivity;

  private AboutClickListener(AboutActivity aboutActivity) {
    this.aboutActivity = aboutActivity;
  }

  public static View.OnClickListener create(AboutActivity aboutActivity) {
    return new AboutClickListener(aboutActivity);
  }

  @Override
  public void onClick(View view) {
    aboutActivity.share(view);
  }
}
