package com.torriza.me.rtfi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torriza.me.rtfi.data.RealmManager;
import com.torriza.me.rtfi.model.DayTask;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.ui.activity.MainActivity;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens and service as Android does, on an empty store, and ends them after
 * each test so the shared event bus keeps no listener of an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private final List<ActivityController<?>> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void emptyStore() {
        Realm realm = RealmManager.getInstance().getRealm();
        realm.beginTransaction();
        realm.where(Todo.class).findAll().clear();
        realm.where(DayTask.class).findAll().clear();
        realm.commitTransaction();
    }

    @After
    public void endAll() {
        for (ActivityController<?> controller : activities) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        activities.add(controller);
        controller.setup().visible();
        idle();
        return controller.get();
    }

    /** Recreates the last launched activity from its saved state, as Android does on a rotation. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate() {
        ActivityController<?> controller = activities.get(activities.size() - 1);
        controller.recreate();
        idle();
        return (T) controller.get();
    }

    protected MainActivity launchMain() {
        return launch(MainActivity.class, null);
    }

    /** Creates the service from the intent the activity or receiver sent, as Android would. */
    protected <T extends Service> T startService(Class<T> type, Intent sent) {
        ServiceController<T> controller = Robolectric.buildService(type, sent);
        services.add(controller);
        controller.create().startCommand(0, 1);
        idle();
        return controller.get();
    }

    /** Opens the fab dialog, types the name, taps a cube and presses Create. */
    protected static MaterialDialog createTodo(MainActivity main, String name, int cube) {
        main.getFab().performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.edit_name)).setText(name);
        RecyclerView cubes = (RecyclerView) dialog.getCustomView().findViewById(R.id.cube_recycler);
        cubes.measure(0, 0);
        cubes.layout(0, 0, 4000, 200);
        cubes.findViewHolderForAdapterPosition(cube).itemView.performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return dialog;
    }
}
