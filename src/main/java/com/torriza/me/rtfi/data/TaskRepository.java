package com.torriza.me.rtfi.data;

import com.torriza.me.rtfi.model.DayTask;
import com.torriza.me.rtfi.model.Todo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Proxy;

public class TaskRepository {

    private static TaskRepository instance = new TaskRepository();
    private static Realm realm;
    private TodoOperations proxy;

    public static TaskRepository getInstance() {
        return instance;
    }

    /**
     * Creating the singleton at class load also loads RealmManager, which opens the Realm.
     */
    private TaskRepository() {
        realm = RealmManager.getInstance().getRealm();

        TransactionHandler handler = new TransactionHandler(new RealmTodoOperations());
        proxy = (TodoOperations) Proxy.newProxyInstance(TodoOperations.class.getClassLoader(),
                new Class[] {TodoOperations.class},
                handler);
    }

    public RealmResults<Todo> findAllTodos() {
        return realm.where(Todo.class).findAll();
    }

    public RealmResults<Todo> findTodosByDone(boolean isDone) {
        return realm.where(Todo.class)
                .equalTo("isDone", isDone)
                .findAll();
    }

    public Todo findTodoById(String todoId) {
        return realm.where(Todo.class)
                .equalTo("id", todoId)
                .findFirst();
    }

    public DayTask findDayTaskByDate(String date) {
        return realm.where(DayTask.class)
                .equalTo("date", date)
                .findFirst();
    }

    public void markDone(Todo todo) {
        proxy.markDone(todo);
    }

    public void updatePosition(Todo todo, int position) {
        proxy.updatePosition(todo, position);
    }

    public void deleteTodo(Todo todo) {
        proxy.deleteTodo(todo);
    }

    public void deleteDone(boolean isDone) {
        proxy.deleteDone(isDone);
    }

    public void insertTodo(Todo todo) {
        proxy.insertTodo(todo);
    }

    public void saveDayTask(DayTask dayTask) {
        proxy.saveDayTask(dayTask);
    }
}
