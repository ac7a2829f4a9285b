package com.torriza.me.rtfi;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.torriza.me.rtfi.ui.activity.MainActivity;
import com.torriza.me.rtfi.ui.activity.NewTourActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start after the first launch (LaunchTest covers the first) and the main screen's
 * permission request.
 */
public class TourTest extends AppTestCase {

    @Test
    public void secondLaunchGoesStraightToMainScreen() {
        NewTourActivity first = launch(NewTourActivity.class, null);
        assertNull(shadowOf(first).getNextStartedActivity());

        NewTourActivity second = launch(NewTourActivity.class, null);
        assertTrue(second.isFinishing());
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenAsksForPhoneAndStoragePermissionsWithRationaleWhenDue() {
        String[] wanted = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};
        MainActivity main = launchMain();
        assertTrue(startPermissionScreen(main).isFinishing());
        assertArrayEquals(wanted,
                shadowOf(startPermissionScreen(main)).getLastRequestedPermission().requestedPermissions);

        shadowOf(main.getPackageManager())
                .setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        shadowOf(main).clearNextStartedActivities();
        MainActivity again = launchMain();
        startPermissionScreen(again);
        assertNull(shadowOf(again).getNextStartedActivity());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(wanted,
                shadowOf(startPermissionScreen(again)).getLastRequestedPermission().requestedPermissions);
    }

    /** Starts the permission library's screen that the activity asked for last. */
    private PermissionActivity startPermissionScreen(Activity asking) {
        return launch(PermissionActivity.class, shadowOf(asking).getNextStartedActivity());
    }
}
