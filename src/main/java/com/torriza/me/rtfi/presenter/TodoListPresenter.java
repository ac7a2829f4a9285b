package com.torriza.me.rtfi.presenter;

import rx.Subscriber;

import com.torriza.me.architect.presenter.BasePresenter;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.model.repository.TodoRepository;
import com.torriza.me.rtfi.view.TodoListView;

import java.util.List;

public class TodoListPresenter extends BasePresenter<TodoListView> {

    /**
     * Each presenter creates its own repository instance.
     */
    private TodoRepository todoModel = new TodoRepository();

    public void loadTodos(boolean done) {
        // When no view is attached, no query starts and nothing is shown.
        if (isViewAttached()) {
            // No subscribeOn or observeOn is applied here, so the callbacks run on whatever
            // threads the repository's Observable uses.
            todoModel.loadTodos(done).subscribe(new Subscriber<List<Todo>>() {
                @Override
                public void onNext(List<Todo> todos) {
                    deliverTodos(todos);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    // The view can detach while the query runs, so it is checked again before each
                    // callback uses it.
                    if (getView() != null) {
                        getView().showMessage(throwable.getLocalizedMessage());
                    }
                }

                public void deliverTodos(List<Todo> todos) {
                    if (getView() != null) {
                        getView().showTodos(todos);
                    }
                }
            });
        }
    }

}
