package com.torriza.me.rtfi.data;

import com.torriza.me.rtfi.model.DayTask;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.util.DateUtil;

import io.realm.Realm;

public class RealmTodoOperations implements TodoOperations {

    private static Realm realm;

    public RealmTodoOperations() {
        realm = RealmManager.getInstance().getRealm();
    }

    @Override
    public void markDone(Todo todo) {
        todo.setIsDone(true);
        todo.setDate(DateUtil.getCurrentDate());
        todo.setFinishDate(System.currentTimeMillis());
        realm.copyToRealmOrUpdate(todo);
    }

    @Override
    public void deleteTodo(Todo todo) {
        // Removes all records with that id.
        realm.where(Todo.class)
                .equalTo("id", todo.getId())
                .findAll()
                .clear();
    }

    @Override
    public void deleteDone(boolean isDone) {
        realm.where(Todo.class)
                .equalTo("isDone", isDone)
                .findAll()
                .clear();
    }

    @Override
    public void insertTodo(Todo todo) {
        realm.copyToRealm(todo);
    }

    @Override
    public void updatePosition(Todo todo, int position) {
        todo.setPosition(position);
        realm.copyToRealmOrUpdate(todo);
    }

    @Override
    public void saveDayTask(DayTask dayTask) {
        realm.copyToRealmOrUpdate(dayTask);
    }
}
