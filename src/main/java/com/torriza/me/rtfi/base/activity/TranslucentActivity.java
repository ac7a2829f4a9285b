/*
 * Handles the status bar only on KitKat: it makes the bar translucent, then puts a view in the
 * theme's colorPrimaryDark behind it and pushes the content down by the bar's height. On Lollipop
 * and later it does nothing.
 */
package com.torriza.me.rtfi.base.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.util.DisplayUtils;

public abstract class TranslucentActivity extends BaseActivity {

    /**
     * Left empty, so on API 21 and up the status bar stays as the theme defines it.
     */
    @Override
    protected void adjustStatusBarLollipop() {
    }

    // Makes the status bar translucent and fills its area with a view in colorPrimaryDark.
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void adjustStatusBarKitKat() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(params);

        // The resolveRefs argument is true, so data holds the final color value rather than a
        // reference to another resource.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        int color = typedValue.data;

        int height = DisplayUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        View statusBarView = new View(this);
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(color);

        FrameLayout parent = (FrameLayout) findViewById(android.R.id.content);
        // Child 0 is the layout given to setContentView, so that call must already have run.
        // setPadding replaces all four paddings, so the content's own left, right and bottom
        // padding becomes 0.
        View contentLayout = parent.getChildAt(0);
        contentLayout.setPadding(0, height, 0, 0);
        // The view is added last, so it is drawn above the content; a FrameLayout places it at the
        // top-left by default, over the padded strip.
        parent.addView(statusBarView);
    }

}
