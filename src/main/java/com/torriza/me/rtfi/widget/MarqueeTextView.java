/*
 * A TextView that always reports itself focused, so a marquee ellipsize keeps scrolling without
 * real focus; focus changes are swallowed and are not passed on to TextView.
 */
package com.torriza.me.rtfi.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 有focus就可以跑马灯
 */

public class MarqueeTextView extends TextView {
  public MarqueeTextView(Context context) {
    super(context);
  }

  public MarqueeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public boolean isFocused() {
    return true;
  }

  @Override protected void onFocusChanged(boolean focused, int direction,
      Rect previouslyFocusedRect) {

  }
}
