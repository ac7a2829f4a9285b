package com.torriza.me.rtfi.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v7.app.NotificationCompat;
import android.view.View;
import android.widget.Toast;

import rx.Subscriber;

import com.squareup.otto.Subscribe;
import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.holder.DialogHideEvent;
import com.torriza.me.rtfi.holder.DialogShowEvent;
import com.torriza.me.rtfi.holder.FlagHolder;
import com.torriza.me.rtfi.holder.InstanceHolder;
import com.torriza.me.rtfi.holder.ItemChangeEvent;
import com.torriza.me.rtfi.holder.ItemRemoveEvent;
import com.torriza.me.rtfi.holder.TodoDraftHolder;
import com.torriza.me.rtfi.holder.TodoEditHolder;
import com.torriza.me.rtfi.holder.TodoStore;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.model.repository.TodoRepository;
import com.torriza.me.rtfi.ui.activity.MainActivity;
import com.torriza.me.rtfi.util.ThemeSettings;
import com.torriza.me.rtfi.widget.FloatingCubeView;

import java.util.List;

public class CubeFlowService extends Service {
    private List<Todo> todos;
    /**
     * Null until show() first runs, which is why handlers check it before touching the widget.
     */
    private FloatingCubeView floatingWidget;
    /**
     * Every update overwrites title, icon and text on this one builder, keeping the content intent
     * set in onCreate.
     */
    private NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
    private NotificationManager notificationManager;

    public static void start(Context context) {
        context.startService(new Intent(context, CubeFlowService.class));
    }

    public CubeFlowService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only as a started service.
        return null;
    }

    @Subscribe
    public void onDoneFromActivity(TodoDraftHolder event) {
        refreshFloatingCube();

        if(todos.size() != 0){
            notificationBuilder.setContentTitle(todos.get(0).getName());
            // getIdentifier maps the cube's thumbName to a drawable id in this package and returns
            // 0 when no drawable has that name.
            int iconRes = ContextHolder.getResources().getIdentifier(todos.get(0).getCube().getThumbName(), "drawable", getPackageName());
            notificationBuilder.setSmallIcon(iconRes);
            notificationBuilder.setContentText(ContextHolder.getString(R.string.remember));

            notificationManager.notify(1, notificationBuilder.build());
        }else {
            stopForeground(true);
        }
    }

    @Subscribe
    public void onTodoCreate(TodoStore event) {
        if (todos.size() == 1) {
            show();
            int iconRes = ContextHolder.getResources().getIdentifier(todos.get(0).getCube().getThumbName(), "drawable", getPackageName());
            notificationBuilder.setSmallIcon(iconRes);
            notificationBuilder.setContentTitle(todos.get(0).getName());
            notificationBuilder.setContentText(ContextHolder.getString(R.string.remember));
            startForeground(1, notificationBuilder.build());
        }
    }

    @Subscribe
    public void onDoneFromService(TodoEditHolder event) {
        refreshFloatingCube();

        if(todos.size() != 0){
            notificationBuilder.setContentTitle(todos.get(0).getName());
            int iconRes = ContextHolder.getResources().getIdentifier(todos.get(0).getCube().getThumbName(), "drawable", getPackageName());
            notificationBuilder.setSmallIcon(iconRes);
            notificationBuilder.setContentText(ContextHolder.getString(R.string.remember));

            notificationManager.notify(1, notificationBuilder.build());
        }else {
            stopForeground(true);
        }
    }

    @Subscribe
    public void onItemRemove(ItemRemoveEvent event) {
        if (floatingWidget != null) {
            if (todos.size() == 1) {
                floatingWidget.dismiss();
            } else {
                floatingWidget.rebindTodo(todos.get(1));
            }
        }

        if (todos.size() != 1) {
            notificationBuilder.setContentTitle(todos.get(1).getName());
            int iconRes = ContextHolder.getResources().getIdentifier(todos.get(1).getCube().getThumbName(), "drawable", getPackageName());
            notificationBuilder.setSmallIcon(iconRes);
            notificationBuilder.setContentText(ContextHolder.getString(R.string.remember));

            notificationManager.notify(1, notificationBuilder.build());
        } else {
            stopForeground(true);
        }
    }

    @Subscribe
    public void onItemChange(ItemChangeEvent event) {
        if (floatingWidget != null) {
            if (todos.size() == 1) {
                floatingWidget.dismiss();
            } else {
                floatingWidget.rebindTodo(todos.get(0));
            }
        }

        if (todos.size() != 1) {
            notificationBuilder.setContentTitle(todos.get(0).getName());
            int iconRes = ContextHolder.getResources().getIdentifier(todos.get(0).getCube().getThumbName(), "drawable", getPackageName());
            notificationBuilder.setSmallIcon(iconRes);
            notificationBuilder.setContentText(ContextHolder.getString(R.string.remember));

            notificationManager.notify(1, notificationBuilder.build());
        } else {
            stopForeground(true);
        }
    }

    @Subscribe
    public void onDialogShow(DialogShowEvent event) {
        if (floatingWidget != null) {
            floatingWidget.hide();
        }
    }

    @Subscribe
    public void onDialogHide(DialogHideEvent event) {
        if (floatingWidget != null) {
            floatingWidget.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onDisplayEvent(FlagHolder event) {
        if (floatingWidget != null) {
            if (event.isFlag()) {
                floatingWidget.hide();
            } else {
                floatingWidget.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here lets the @Subscribe handlers receive events; onDestroy undoes it.
        InstanceHolder.getInstance().register(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // build intent
        Intent resultIntent = new Intent(this, MainActivity.class);
        // Tapping the notification brings MainActivity forward, clearing activities above it and
        // reusing an instance already on top.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // build notification
        notificationBuilder.setContentIntent(pendingIntent);

        // load todos from db
        TodoRepository repository = new TodoRepository();
        repository.loadTodos(false).subscribe(new Subscriber<List<Todo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(List<Todo> todos) {
                onTodosLoaded(todos);
            }

            public void onTodosLoaded(List<Todo> todos) {
                // Stores the list first so the handlers and show() can read it; with an empty list
                // nothing is shown and the service stays in the background.
                CubeFlowService.this.todos = todos;
                if (todos.size() != 0) {
                    final int iconRes = ContextHolder.getResources().getIdentifier(todos.get(0).getCube().getThumbName(), "drawable", getPackageName());
                    notificationBuilder.setSmallIcon(iconRes).setContentTitle(todos.get(0).getName()).setContentText(ContextHolder.getString(R.string.remember));
                    startForeground(1, notificationBuilder.build());
                    show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(CubeFlowService.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        InstanceHolder.getInstance().unregister(this);
    }

    private void refreshFloatingCube() {
        if (floatingWidget != null) {
            if (todos.size() == 0) {
                floatingWidget.dismiss();
            } else {
                floatingWidget.rebindTodo(todos.get(0));
            }
        }
    }

    private void show() {
        floatingWidget = new FloatingCubeView(this, todos.get(0));
        floatingWidget.show();

        // The widget is always shown, but it stays visible only when isNoDisturbEnabled() returns
        // true; otherwise it is set to GONE.
        if (ThemeSettings.isNoDisturbEnabled()) {
            floatingWidget.setVisibility(View.VISIBLE);
        } else {
            floatingWidget.setVisibility(View.GONE);
        }
    }
}
