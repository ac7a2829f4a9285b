package com.torriza.me.rtfi.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.holder.DialogHideEvent;
import com.torriza.me.rtfi.holder.DialogShowEvent;
import com.torriza.me.rtfi.holder.InstanceHolder;
import com.torriza.me.rtfi.holder.TodoEditHolder;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.util.AnalyticsUtil;
import com.torriza.me.rtfi.util.ThemeSettings;

public class DialogActivity extends android.support.v7.app.AppCompatActivity {

    private Todo todo;
    private AlertDialog dialog;

    public static void start(Context context, String todoId) {
        Intent intent = new Intent(context, DialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("todo", todoId);
        context.startActivity(intent);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InstanceHolder.getInstance().register(this);
        setContentView(R.layout.activity_dialog);

        loadTodo();

        AlertDialog.Builder builder;
        if (ThemeSettings.isDarkTheme()) {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(
                    this, R.style.MD_Dark));
        } else {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(
                    this, R.style.MD_Light));
        }

        int thumbRes = ContextHolder.getResources().getIdentifier(
                todo.getCube().getThumbName(), "drawable", getPackageName());

        dialog = builder.setTitle(todo.getName())
                .setMessage(ContextHolder.getString(R.string.dialog_title))
                .setIcon(thumbRes)
                .setPositiveButton(R.string.yes, this::onConfirm)
                .setNegativeButton(R.string.no, DialogActivity::doNothing)
                .setOnDismissListener(this::onDismissed)
                .create();

        dialog.show();

        InstanceHolder.getInstance().post(new DialogShowEvent());
    }

    final void onConfirm(DialogInterface dialog, int which) {
        AnalyticsUtil.trackComplete("悬浮窗");

        TaskRepository.getInstance().markDone(todo);
        TodoEditHolder event = new TodoEditHolder();
        event.setTodo(todo);
        InstanceHolder.getInstance().post(event);
    }

    /**
     * The negative button needs no action: AlertDialog dismisses itself after either button, and
     * that dismissal already reaches onDismissed.
     */
    static void doNothing(DialogInterface dialog, int which) {
        /* nothing */
    }

    void onDismissed(DialogInterface dialog) {
        InstanceHolder.getInstance().post(new DialogHideEvent());
        finish();
    }

    private void loadTodo() {
        if (getIntent() != null) {
            String todoId = getIntent().getStringExtra("todo");
            todo = TaskRepository.getInstance().findTodoById(todoId);
        } else {
            finish();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        // Dismissing here means that leaving the screen also runs onDismissed, so a
        // DialogHideEvent is posted and the activity finishes rather than staying hidden.
        dialog.dismiss();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        InstanceHolder.getInstance().unregister(this);
    }
}
