package com.torriza.me.rtfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.holder.DialogHideEvent;
import com.torriza.me.rtfi.holder.DialogShowEvent;
import com.torriza.me.rtfi.holder.InstanceHolder;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.service.CubeFlowService;
import com.torriza.me.rtfi.ui.activity.DialogActivity;
import com.torriza.me.rtfi.ui.activity.MainActivity;
import com.torriza.me.rtfi.ui.activity.SettingsActivity;
import com.torriza.me.rtfi.ui.adapter.TodoAdapter;
import com.torriza.me.rtfi.ui.holder.TodoViewHolder;
import com.torriza.me.rtfi.widget.FloatingCubeView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.LinkedHashSet;
import java.util.Set;

/** The floating cube service, its dialog and its start at boot (jobs 10 to 12). */
public class CubeServiceTest extends AppTestCase {

    /**
     * Insertion-ordered and free of duplicates, it holds every cube view that cube() has returned
     * during the test.
     */
    private final Set<FloatingCubeView> seen = new LinkedHashSet<>();

    /** A touch down cancels the cube's fade Timer, so its thread ends with the test. */
    @After
    public void endCubeTimers() {
        // JUnit runs this before the superclass's endAll, so the cubes are touched before the
        // service is destroyed.
        for (FloatingCubeView view : seen) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
    }

    @Test
    public void serviceShowsTopTodoAndMovesOnWhenItIsDoneInTheApp() {
        MainActivity main = launchMain();
        createTodo(main, "Write", 2);
        createTodo(main, "Read", 9);
        CubeFlowService service = startCubeService();
        assertShown(service, "Write", R.drawable.monster);
        // The foreground notification opens the main screen when tapped.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Completing the top row in the app moves the service on to Read; completing the last one
        // stops the foreground state, cancels notification 1 and removes the cube window.
        pressDone(main);
        assertShown(service, "Read", R.drawable.cat);
        pressDone(main);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(notification());
        assertNull(cube());
    }

    @Test
    public void tappingTheCubeAsksAndYesCompletesTheTodo() {
        MainActivity main = launchMain();
        createTodo(main, "Write", 2);
        createTodo(main, "Read", 9);
        CubeFlowService service = startCubeService();

        AlertDialog dialog = openCubeDialog("Write");
        assertEquals(View.GONE, cube().getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, cube().getVisibility());
        assertEquals(2, TaskRepository.getInstance().findTodosByDone(false).size());

        openCubeDialog("Write").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, TaskRepository.getInstance().findTodosByDone(true).size());
        assertEquals(1, list(main, 0).getAdapter().getItemCount());
        assertEquals(1, list(main, 1).getAdapter().getItemCount());
        assertShown(service, "Read", R.drawable.cat);
    }

    @Test
    public void showFloatingCubeSwitchHidesAndShowsTheCube() {
        MainActivity main = launchMain();
        createTodo(main, "Write", 2);
        startCubeService();
        SettingsActivity settings = launch(SettingsActivity.class, null);
        PreferenceFragment fragment =
                (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.container);
        ListView prefs = (ListView) fragment.getView().findViewById(android.R.id.list);
        int position = 1; // no_dis_key
        // The row is checked against the preference before it is clicked, so a reordered settings
        // screen fails here instead of toggling another row.
        assertEquals(fragment.findPreference("no_dis_key"), prefs.getItemAtPosition(position));

        // Each click toggles the switch: the first hides the cube and the second shows it again.
        prefs.performItemClick(prefs.getChildAt(position), position, position);
        idle();
        assertEquals(View.GONE, cube().getVisibility());
        prefs.performItemClick(prefs.getChildAt(position), position, position);
        idle();
        assertEquals(View.VISIBLE, cube().getVisibility());
    }

    @Test
    public void bootCompletedStartsTheService() {
        // Only the start request is checked; the service itself is not created here.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        Intent sent = shadowOf(app()).getNextStartedService();
        assertEquals(CubeFlowService.class.getName(), sent.getComponent().getClassName());
    }

    @Test
    public void serviceFollowsFirstCreateReorderAndRemovalOfTheTop() {
        MainActivity main = launchMain();
        CubeFlowService service = startCubeService();
        assertNull(shadowOf(service).getLastForegroundNotification());
        assertNull(cube());
        // A dialog shown and closed before the first cube exists leaves the service running.
        InstanceHolder.getInstance().post(new DialogShowEvent());
        InstanceHolder.getInstance().post(new DialogHideEvent());

        createTodo(main, "Write", 2);
        assertShown(service, "Write", R.drawable.monster);
        createTodo(main, "Read", 9);
        assertShown(service, "Write", R.drawable.monster);

        TodoAdapter todos = (TodoAdapter) list(main, 0).getAdapter();
        todos.onItemMove(0, 1); // what the long-press drag hands on
        idle();
        // Moving row 0 to row 1 puts Read on top, and the service follows.
        assertShown(service, "Read", R.drawable.cat);

        todos.onItemDismiss(0); // what the swipe hands on
        idle();
        // Dismissing the top row removes Read and brings Write back; dismissing the last one stops
        // the foreground state and removes the cube.
        assertShown(service, "Write", R.drawable.monster);
        todos.onItemDismiss(0);
        idle();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(cube());
    }

    private CubeFlowService startCubeService() {
        // The app asked for the service when it started, so the last started-service intent is the
        // one Android would deliver.
        return startService(CubeFlowService.class, shadowOf(app()).getNextStartedService());
    }

    /** Taps the floating cube and starts the activity it asked for; returns its dialog. */
    private AlertDialog openCubeDialog(String name) {
        // Clearing earlier requests makes the next started activity the one the cube's click asks
        // for.
        shadowOf(app()).clearNextStartedActivities();
        cube().performClick();
        Intent asked = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, asked.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Todo top = TaskRepository.getInstance().findTodoById(asked.getStringExtra("todo"));
        assertEquals(name, top.getName());
        // DialogActivity is launched with that same intent, and the dialog it opens is the latest
        // one shown.
        launch(DialogActivity.class, asked);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void assertShown(CubeFlowService service, String name, int cubeRes) {
        assertFalse(shadowOf(service).isForegroundStopped());
        Notification shown = notification();
        assertEquals(name, shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(cubeRes, shown.getSmallIcon().getResId());
        FloatingCubeView cube = cube();
        assertEquals(View.VISIBLE, cube.getVisibility());
        // The cube view must hold exactly one child, whose R.id.cube image shows that same
        // drawable.
        assertEquals(1, cube.getChildCount());
        ImageView image = (ImageView) cube.findViewById(R.id.cube);
        assertEquals(cubeRes, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static Notification notification() {
        // The service's notification has id 1; this returns null once it is cancelled.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
    }

    /** The floating cube in the window manager, or null. */
    private FloatingCubeView cube() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        // Scans every view added to the window manager; the first FloatingCubeView is recorded in
        // seen before it is returned.
        for (View view : windows.getViews()) {
            if (view instanceof FloatingCubeView) {
                seen.add((FloatingCubeView) view);
                return (FloatingCubeView) view;
            }
        }
        return null;
    }

    private static void pressDone(MainActivity main) {
        RecyclerView todos = list(main, 0);
        ((TodoViewHolder) todos.findViewHolderForAdapterPosition(0)).done.performClick();
        idle();
    }

    private static RecyclerView list(MainActivity main, int page) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        return (RecyclerView) pager.getChildAt(page).findViewById(R.id.recyclerView);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
