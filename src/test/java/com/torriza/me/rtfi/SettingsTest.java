package com.torriza.me.rtfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.holder.FlagHolder;
import com.torriza.me.rtfi.holder.InstanceHolder;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.ui.activity.AboutActivity;
import com.torriza.me.rtfi.ui.activity.MainActivity;
import com.torriza.me.rtfi.ui.activity.NewTourActivity;
import com.torriza.me.rtfi.ui.activity.SettingsActivity;
import com.torriza.me.rtfi.util.ThemeSettings;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SettingsTest extends AppTestCase {

    private SettingsActivity open() {
        return launch(SettingsActivity.class, null);
    }

    /** Taps the row of the preference with this key, as a finger on the list does. */
    private static void tap(Activity settings, String key) {
        // Positions come from the preference screen's root adapter, the one the list shows, so
        // each row with a matching key is clicked at its index; a key with no row clicks nothing.
        PreferenceFragment fragment =
                (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter rows = fragment.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (key.equals(((Preference) rows.getItem(i)).getKey())) {
                // A null view is accepted here; the click is dispatched by position and id.
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    private static Intent started(Activity activity) {
        // Takes the next start request off Robolectric's queue, so each call returns a different
        // intent, or null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean isLight(Activity activity) {
        TypedValue value = new TypedValue();
        // The theme's isLightTheme attribute is resolved through references; nonzero data means a
        // light theme.
        activity.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    private static Bitmap bitmap(Activity activity, int drawable) {
        // Loads the drawable through the activity, with its theme and density, so it can be
        // compared pixel by pixel with what a view draws.
        return ((BitmapDrawable) activity.getDrawable(drawable)).getBitmap();
    }

    @Test
    public void themeSwitchRestartsSettingsDarkAndMainScreenDrawsDark() {
        SettingsActivity settings = open();
        assertTrue(isLight(settings));
        // Switching the theme recreates the settings screen, so the instance that was tapped is
        // destroyed.
        tap(settings, "theme_key");
        assertTrue(settings.isDestroyed());
        // recreate() hands the new instance to the activity's controller.
        ActivityController<?> controller =
                ReflectionHelpers.getField(shadowOf(settings), "controller");
        // The new instance is dark.
        assertFalse(isLight(controller.get()));

        // The choice outlives the settings screen: a main screen launched afterwards is dark too
        // and draws the night background, compared pixel by pixel.
        MainActivity main = launchMain();
        assertFalse(isLight(main));
        ImageView background = (ImageView) main.findViewById(R.id.background);
        Bitmap drawn = ((BitmapDrawable) background.getBackground()).getBitmap();
        assertTrue(drawn.sameAs(bitmap(main, R.drawable.background_night)));
        assertFalse(drawn.sameAs(bitmap(main, R.drawable.background)));
    }

    @Test
    public void noDisturbSwitchPostsHideFlag() {
        final List<Boolean> flags = new ArrayList<>();
        Object service = new Object() {
            // Receives each FlagHolder posted on the shared Otto bus and records its flag.
            @Subscribe public void onDisplayEvent(FlagHolder flag) {
                flags.add(flag.isFlag());
            }
        };
        // Unregistering in finally keeps the bus free of this listener even when the tap throws.
        InstanceHolder.getInstance().register(service);
        try {
            tap(open(), "no_dis_key");
        } finally {
            InstanceHolder.getInstance().unregister(service);
        }
        // Exactly one event is expected, and it carries true.
        assertEquals(Collections.singletonList(true), flags);
        assertFalse(ThemeSettings.isNoDisturbEnabled());
    }

    @Test
    public void clearCompletedAsksAndYesRemovesOnlyCompleted() {
        store("pending", false);
        store("completed", true);
        tap(open(), "clear_key");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, TaskRepository.getInstance().findAllTodos().size());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<Todo> left = TaskRepository.getInstance().findAllTodos();
        assertEquals(1, left.size());
        assertEquals("pending", left.get(0).getName());
    }

    private static void store(String name, boolean done) {
        Todo todo = new Todo();
        todo.setId(name);
        todo.setName(name);
        todo.setIsDone(done);
        TaskRepository.getInstance().insertTodo(todo);
    }

    @Test
    public void feedbackAndRateStartTheirIntentsAndChangeLogShowsItsDialog() {
        SettingsActivity settings = open();
        tap(settings, "feed_key");
        // Feedback opens a chooser around a send intent typed as email (message/rfc822).
        Intent chooser = started(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());

        tap(settings, "star_key");
        // Rating opens a VIEW intent on a market URI that names the app's own package.
        Intent market = started(settings);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.torriza.me.rtfi", market.getDataString());

        tap(settings, "change_log_key");
        // The change log opens a dialog titled with the change_log string.
        MaterialDialog log = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(log.isShowing());
        assertEquals(settings.getString(R.string.change_log),
                log.getTitleView().getText().toString());
    }

    @Test
    public void aboutOpensAboutScreenWhoseShareFabSharesTheShareText() {
        SettingsActivity settings = open();
        tap(settings, "about_key");
        Intent intent = started(settings);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = launch(AboutActivity.class, intent);
        // The share fab starts a chooser around a send intent whose text begins with share_des.
        about.findViewById(R.id.fab).performClick();
        Intent chooser = started(about);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .startsWith(about.getString(R.string.share_des)));
        // The tracked click reaches the analytics agent.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AnalyticsAgent");
        // The newest log entry under the AnalyticsAgent tag must contain the share event's text.
        assertTrue(logs.get(logs.size() - 1).msg.contains("分享"));
        // Up closes the About screen, back to settings.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void helpOpensTourThatClosesOnFinishWithoutMainScreen() {
        SettingsActivity settings = open();
        tap(settings, "help_key");
        Intent intent = started(settings);
        assertEquals(NewTourActivity.class.getName(), intent.getComponent().getClassName());

        // Started from settings, the tour stays open instead of finishing at once.
        NewTourActivity tour = launch(NewTourActivity.class, intent);
        assertFalse(tour.isFinishing());
        View root = tour.getWindow().getDecorView();
        root.findViewWithTag("next").performClick();
        root.findViewWithTag("next").performClick();
        root.findViewWithTag("finish").performClick();
        // Finishing here closes the tour without starting the main screen.
        assertTrue(tour.isFinishing());
        assertNull(started(tour));
        // The settings mark is cleared: the next launch skips the tour again.
        assertTrue(launch(NewTourActivity.class, null).isFinishing());
    }

    @Test
    public void donateCopiesAccountAndThanksButtonSaysPaymentAppNotInstalled() {
        SettingsActivity settings = open();
        tap(settings, "donate_key");
        // Yes in the donation dialog copies the account text to the clipboard's primary clip and
        // then opens a thanks dialog.
        MaterialDialog donate = (MaterialDialog) ShadowDialog.getLatestDialog();
        donate.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        ClipboardManager clipboard =
                (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("contact@example.com",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        MaterialDialog thanks = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.donate_thanks),
                thanks.getTitleView().getText().toString());
        // The thanks dialog's button reports through a toast that the payment app is missing, and
        // it starts no activity.
        thanks.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(settings.getString(R.string.donate_not_install),
                ShadowToast.getTextOfLatestToast());
        assertNull(started(settings));
    }

    @Test
    public void mainMenuOpensSettingsAndBackAndUpReturnToMainScreen() {
        MainActivity main = launchMain();
        // The menu item's start request is launched as the settings screen.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = launch(SettingsActivity.class, started(main));
        // Only the key-down of back is dispatched, and that is enough for settings to finish and
        // start the main screen.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertReturnsToMain(settings);

        SettingsActivity other = open();
        // Up on a settings screen opened on its own also returns to the main screen.
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertReturnsToMain(other);
    }

    private static void assertReturnsToMain(SettingsActivity settings) {
        assertTrue(settings.isFinishing());
        Intent main = started(settings);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing main screen forward and finishes any activity
        // above it, instead of stacking a new one.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
