package com.torriza.me.rtfi.model.repository;

import rx.Subscriber;

import com.torriza.me.rtfi.data.TaskRepository;
import com.torriza.me.rtfi.model.Todo;

import io.realm.RealmResults;

import java.util.List;

public class TodoRepository {
    public rx.Observable<List<Todo>> loadTodos(final boolean done) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<List<Todo>>() {
            @Override
            public void call(Subscriber<? super List<Todo>> subscriber) {
                RealmResults<Todo> todos = TaskRepository.getInstance().findTodosByDone(done);
                todos.sort("position");
                // The sorted list is handed to the subscriber through onNext, then onCompleted is
                // called; no further lists follow.
                subscriber.onNext(todos);
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
