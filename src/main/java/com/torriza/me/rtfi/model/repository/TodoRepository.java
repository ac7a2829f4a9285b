package com.torriza.me.rtfi.model.repository;

import b.e_2;

import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.model.Todo;

import io.realm.RealmResults;

import java.util.List;

public class TodoRepository {
    public b.a_2<List<Todo>> loadTodos(final boolean done) {
        return b.a_2.a(new b.a_2.a_3<List<Todo>>() {
            @Override
            public void call(e_2<? super List<Todo>> subscriber) {
                RealmResults<Todo> todos = TaskRepository.getInstance().findTodosByDone(done);
                todos.sort("position");
                // The sorted list is handed to the subscriber through ab, then oP is called; no
                // further lists follow.
                subscriber.ab(todos);
                subscriber.oP();
            }
        }).b(b.a.b.a_2.uI())
                .a(b.a.b.a_2.uI());
    }
}
