/*
 * Shows an about screen with an intro card, two person cards and a share button under a collapsing
 * toolbar. The base activity's hooks supply the layout, bind the views through ButterKnife,
 * install the toolbar and apply the theme. bindViews has to run before setupToolbar and
 * applyTheme, because both read bound fields. In the dark theme, applyTheme swaps the card, text,
 * header and scrim colours for dark ones; in the light theme, adjustStatusBarLollipop paints an
 * opaque status bar instead. The share button opens a system chooser with a plain-text message.
 */
package com.torriza.me.rtfi.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.base.activity.TranslucentActivity;
import com.torriza.me.rtfi.util.AnalyticsUtil;
import com.torriza.me.rtfi.util.ThemeSettings;

public class AboutActivity extends TranslucentActivity {

    @Bind(R.id.toolbar)           Toolbar toolbar;
    @Bind(R.id.intro)             TextView intro;
    @Bind(R.id.intro_card)        CardView introCard;
    @Bind(R.id.top_bg)            RelativeLayout topBackground;
    @Bind(R.id.coder_card)        CardView coder;
    @Bind(R.id.designer_card)     CardView designer;
    @Bind(R.id.name)              TextView coderName;
    @Bind(R.id.name_d)            TextView designerName;
    @Bind(R.id.collapsing_toolbar) CollapsingToolbarLayout toolbarLayout;
    @Bind(R.id.fab)               FloatingActionButton shareFab;


    @Override protected void initLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override protected void setupToolbar() {
        setSupportActionBar(toolbar);
        // Enabling the home-as-up arrow makes a tap on it deliver android.R.id.home to
        // onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** Up closes this screen, so the settings screen that opened it shows again. */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void applyTheme() {
        super.applyTheme();

        if (ThemeSettings.isDarkTheme()) {
            // intro
            intro.setTextColor(ContextHolder.getColor(android.R.color.white));
            introCard.setCardBackgroundColor(ContextHolder
                    .getColor(R.color.cardview_dark_background));
            // background
            topBackground.setBackgroundColor(ContextHolder.getColor(android.R.color.black));
            // toolbar
            toolbarLayout.setContentScrimColor(ContextHolder.getColor(android.R.color.black));
            // coder
            coder.setCardBackgroundColor(ContextHolder
                    .getColor(R.color.cardview_dark_background));
            designer.setCardBackgroundColor(ContextHolder
                    .getColor(R.color.cardview_dark_background));
            coderName.setTextColor(ContextHolder.getColor(android.R.color.white));
            designerName.setTextColor(ContextHolder.getColor(android.R.color.white));
        }

        // A transparent expanded title hides the title while the header is expanded, so it only
        // shows once the toolbar collapses. This runs in both themes.
        toolbarLayout.setExpandedTitleColor(ContextHolder.getColor(android.R.color.transparent));
        toolbarLayout.setTitle(ContextHolder.getString(R.string.about));

        // share fab
        shareFab.setOnClickListener(this::share);
    }

    /**
     * Records the tap with analytics, then sends an ACTION_SEND plain-text intent whose subject is
     * share_title and whose body is share_des followed by a store link. createChooser makes the
     * system ask for a target app every time instead of using a default.
     */
    final void share(View view) {
        AnalyticsUtil.trackClick("分享");

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, ContextHolder.getString(R.string.share_title));
        intent.putExtra(Intent.EXTRA_TEXT, ContextHolder.getString(R.string.share_des) +
                "http://play.google.com/store/apps/details?id=" + "YOUR_APP_ID");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, ContextHolder.getString(R.string.share_title)));
    }

    @Override @TargetApi(Build.VERSION_CODES.LOLLIPOP) protected void adjustStatusBarLollipop() {
        super.adjustStatusBarLollipop();
        // status bar
        if (!ThemeSettings.isDarkTheme()) {
            Window window = getWindow();
            // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
            // for setStatusBarColor to take effect. Only the light theme gets this solid
            // colorPrimaryDark bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextHolder.getColor(R.color.colorPrimaryDark));
        }
    }
}
