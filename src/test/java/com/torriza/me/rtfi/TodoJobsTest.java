package com.torriza.me.rtfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torriza.me.rtfi.data.DayTaskManager;
import com.torriza.me.rtfi.data.RealmManager;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.migration.TodoMigration;
import com.torriza.me.rtfi.model.Cube;
import com.torriza.me.rtfi.model.DayTask;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.presenter.TodoListPresenter;
import com.torriza.me.rtfi.ui.activity.MainActivity;
import com.torriza.me.rtfi.util.DateUtil;
import com.torriza.me.rtfi.util.PreferenceHelper;
import com.torriza.me.rtfi.view.TodoListView;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class TodoJobsTest extends AppTestCase {

    private final TaskRepository repository = TaskRepository.getInstance();

    @Test
    public void createStoresTodoWithChosenCubeAndEmptyNameIsRequired() {
        MainActivity main = launchMain();
        MaterialDialog empty = createTodo(main, "", 2);
        EditText name = (EditText) empty.getCustomView().findViewById(R.id.edit_name);
        assertEquals(main.getString(R.string.error_required), name.getError().toString());
        assertTrue(empty.isShowing());
        assertEquals(0, TaskRepository.getInstance().findAllTodos().size());
        empty.dismiss();

        createTodo(main, "Write", 2);
        createTodo(main, "Read", 9);
        List<Todo> todos = TaskRepository.getInstance().findTodosByDone(false);
        assertEquals(2, todos.size());
        assertEquals("monster", todos.get(0).getCube().getThumbName());
        assertEquals("cat", todos.get(1).getCube().getThumbName());
    }

    @Test
    public void todoListShowsTodosInStoredPositionOrder() {
        MainActivity main = launchMain();
        createTodo(main, "Write", 2);
        createTodo(main, "Read", 9);
        // The first display of a new list stores the positions of todos that have none.
        assertEquals(Arrays.asList("Write", "Read"), names(list(launchMain(), 0)));
        List<Todo> todos = new ArrayList<>(repository.findTodosByDone(false));
        assertEquals(0, todos.get(0).getPosition());
        assertEquals(1, todos.get(1).getPosition());

        repository.updatePosition(todos.get(0), 1);
        repository.updatePosition(todos.get(1), 0);
        assertEquals(Arrays.asList("Read", "Write"), names(list(launchMain(), 0)));

        // Recreated by the system (a rotation): the restored list fragments keep their type.
        ViewPager pager = (ViewPager) recreate().findViewById(R.id.viewpager);
        assertEquals(Arrays.asList("Read", "Write"),
                names((RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)));
    }

    @Test
    public void doneButtonOfTopTodoMovesItToDoneListWithFinishTime() {
        MainActivity main = launchMain();
        createTodo(main, "Write", 2);
        createTodo(main, "Read", 9);
        list(main, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.done)
                .performClick();
        idle();

        assertEquals(Arrays.asList("Read"), names(list(main, 0)));
        assertEquals(Arrays.asList("Write"), names(list(main, 1)));
        Todo done = repository.findTodosByDone(true).get(0);
        assertEquals("Write", done.getName());
        assertTrue(done.getFinishDate() >= done.getCreateDate() && done.getCreateDate() > 0);
    }

    @Test
    public void swipeLeftDeletesTodo() {
        MainActivity main = launchMain();
        createTodo(main, "Write", 2);
        createTodo(main, "Read", 9);
        RecyclerView list = list(main, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        gesture(list, list.getWidth() * 0.9f, y, list.getWidth() * 0.05f, y, false);

        assertEquals(Arrays.asList("Read"), names(list));
        assertEquals(Arrays.asList("Read"), names(repository.findAllTodos()));
    }

    @Test
    public void longPressDragSwapsTwoPositionsInStore() {
        MainActivity main = launchMain();
        createTodo(main, "Write", 2);
        createTodo(main, "Read", 9);
        RecyclerView list = list(main, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        float x = list.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        gesture(list, x, y, x, y + row.getHeight() * 1.5f, true);

        assertEquals(Arrays.asList("Read", "Write"), names(list));
        List<Todo> todos = repository.findAllTodos();
        assertEquals(1, todos.get(0).getPosition());
        assertEquals(0, todos.get(1).getPosition());
    }

    @Test
    public void doneListShowsCompletedTodosOrItsEmptyText() {
        MainActivity main = launchMain();
        View page = (View) list(main, 1).getParent();
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
        assertEquals(main.getString(R.string.no_done),
                ((TextView) page.findViewById(R.id.empty_text)).getText().toString());

        Todo done = todo("Read");
        repository.insertTodo(done);
        repository.markDone(done);
        repository.insertTodo(todo("Write"));
        assertEquals(Arrays.asList("Read"), names(list(launchMain(), 1)));
    }

    @Test
    public void todaysDayTaskCountsPendingAtStartAndEachCreatedTodo() {
        repository.insertTodo(todo("Write"));
        MainActivity main = launchMain();
        String today = DateUtil.getCurrentDate();
        assertEquals(1, repository.findDayTaskByDate(today).getTotalCount());
        createTodo(main, "Read", 9);
        assertEquals(2, repository.findDayTaskByDate(today).getTotalCount());
    }

    @Test
    public void storeOpenedAtSchemaVersionOneComesOutWithPositionMinusOne() {
        // The app's settings under another name: the app's own store may already be open at
        // version 2 in this test's files directory.
        String name = "old.realm";
        Context app = RuntimeEnvironment.getApplication();
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(app)
                .name(name).schemaVersion(1).build());
        Realm old = Realm.getDefaultInstance();
        old.beginTransaction();
        old.copyToRealm(todo("Old"));
        old.commitTransaction();

        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(app)
                .name(name).schemaVersion(2).migration(new TodoMigration()).build());
        Todo migrated = Realm.getDefaultInstance().where(Todo.class).findFirst();
        assertEquals("Old", migrated.getName());
        assertEquals(-1, migrated.getPosition());
    }

    @Test
    public void dayTaskManagerOnNewDayCreatesThatDaysRecordOnce() {
        PreferenceHelper.putString("pre_date_key", "2000年01月01日");
        repository.insertTodo(todo("Write"));
        DayTaskManager.getInstance().init();
        DayTaskManager.getInstance().init();

        String today = DateUtil.getCurrentDate();
        assertEquals(1, RealmManager.getInstance().getRealm().where(DayTask.class)
                .equalTo("date", today).count());
        assertEquals(1, repository.findDayTaskByDate(today).getTotalCount());
    }

    @Test
    public void repositoryWritesCommitAndDeleteDoneRemovesOnlyCompletedTodos() {
        Todo done = todo("Read");
        repository.insertTodo(done);
        repository.markDone(done);
        repository.insertTodo(todo("Write"));
        repository.deleteDone(true);
        assertEquals(Arrays.asList("Write"), names(repository.findAllTodos()));

        // The last write was committed: a new transaction can begin.
        Realm realm = RealmManager.getInstance().getRealm();
        realm.beginTransaction();
        realm.commitTransaction();

        // A write that fails (an id already stored) is cancelled, and the next one goes through.
        Todo again = todo("Again");
        again.setId(repository.findAllTodos().get(0).getId());
        try {
            repository.insertTodo(again);
            fail();
        } catch (RuntimeException expected) {
        }
        repository.insertTodo(todo("Read"));
        assertEquals(Arrays.asList("Write", "Read"), names(repository.findAllTodos()));
    }

    @Test
    public void presenterLoadsOnlyForAnAttachedView() {
        final List<List<Todo>> shown = new ArrayList<>();
        TodoListView view = new TodoListView() {
            @Override
            public void showTodos(List<Todo> todos) {
                shown.add(todos);
            }

            @Override
            public void showMessage(String message) {
            }
        };
        TodoListPresenter presenter = new TodoListPresenter();
        presenter.loadTodos(false);
        presenter.attachView(view);
        idle();
        assertEquals(0, shown.size());

        presenter.loadTodos(false);
        presenter.detachView(false);
        idle();
        assertEquals(0, shown.size());

        presenter.attachView(view);
        presenter.loadTodos(false);
        idle();
        assertEquals(1, shown.size());
    }

    private static Todo todo(String name) {
        Cube cube = new Cube();
        cube.setThumbName("chick");
        Todo todo = new Todo();
        todo.setId(UUID.randomUUID().toString());
        todo.setName(name);
        todo.setCube(cube);
        return todo;
    }

    private static RecyclerView list(MainActivity main, int tab) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.recyclerView);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) row.findViewById(R.id.name_todo)).getText().toString());
        }
        return names;
    }

    private static List<String> names(List<Todo> todos) {
        List<String> names = new ArrayList<>();
        for (Todo todo : todos) {
            names.add(todo.getName());
        }
        return names;
    }

    /** A finger put on the list at (x0, y0), held for a long press if asked, moved and lifted. */
    private static void gesture(View list, float x0, float y0, float x1, float y1, boolean hold) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        if (hold) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
