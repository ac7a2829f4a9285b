/*
 * Chooses the light or dark theme from a stored preference before the window is created, then
 * takes each subclass through a fixed sequence of setup hooks. After creation it lets the subclass
 * adjust the status bar according to the API level. On destroy it releases views that ButterKnife
 * bound to the activity.
 */
package com.torriza.me.rtfi.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.util.ThemeSettings;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style must be set before super.onCreate so that it applies to the window and decor
        // the superclass builds.
        setTheme(ThemeSettings.isDarkTheme()
                ? R.style.AppTheme_NoActionBar_Dark : R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);

        // Hooks always run in this order: layout, binding, toolbar, view theming, others.
        initLayout();
        bindViews();
        setupToolbar();
        applyTheme();
        initOthers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears ButterKnife bindings held for this activity so destroyed views are not kept
        // reachable.
        ButterKnife.unbind(this);
    }

    protected abstract void adjustStatusBarLollipop();

    protected abstract void adjustStatusBarKitKat();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only API 19 exactly gets the KitKat hook and API 21 and up get the Lollipop hook, so API
        // 20 and anything below 19 get neither.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            adjustStatusBarKitKat();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adjustStatusBarLollipop();
        }
    }

    /**
     * Sets the same style as onCreate, this time after the views exist; subclasses can override it
     * to restyle their own views.
     */
    protected void applyTheme() {
        if (ThemeSettings.isDarkTheme()) {
            setTheme(R.style.AppTheme_NoActionBar_Dark);
        } else {
            setTheme(R.style.AppTheme_NoActionBar);
        }
    }

    protected abstract void initLayout();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void initOthers() {
    }

    protected abstract void bindViews();

    protected abstract void setupToolbar();
}
